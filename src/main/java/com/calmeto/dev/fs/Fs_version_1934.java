/*
 * Decodes a fixed-width ASCII field as text, with padding trimmed and every dot removed.
 * Unreadable content is logged at trace level and becomes null or an "err:" hex string.
 */
package com.calmeto.dev.fs;

import misc.Log;
import misc.Misc;
import misc.Net;

/**
 * 
 * ascii characters 5, dots removed
 **/
public class Fs_version_1934 extends FieldStruct {
	public Fs_version_1934() {
		super(40);
	}
	
	@Override
	public byte[] encode(String elementValue) {
		return elementValue.getBytes();
	}
	
	@Override
	public Object decode(byte[] data, int offset_B2) {
		// The width comes from the bit count, e.g. 40 bits give 5 bytes.
		final int len = bits/8;
		String ret = new String(data, offset_B2, len);
        ret = Misc.trim(ret);
        ret = ret.replace(".", "");
        if(ret == null || !Misc.isReadableAscii(ret.getBytes())) {
			if(Log.isTrace()) {
				Log.trace("STRING(%d) format error: %s", len, Net.byte2HexStrSpace(data, offset_B2, len));
			}
			
        	// With field checking on, bad data yields null; otherwise at most 16 bytes are shown
        	// in hex after "err:".
        	if(FieldStruct.checkField) {
        		ret = null;
        	}
        	else {
        		ret = "err:" + Net.byte2HexStr(data, offset_B2, len > 16 ? 16 : len);	
        	}
		}
		return ret;
	}
}

/*
 * Stores a number as three ASCII digits. Encoding strips ".0" and left-pads with zeros, and
 * decoding reads three bytes back and parses them as an int.
 */
package com.calmeto.dev.fs;

import misc.Log;
import misc.Misc;
import misc.Net;

public class Fs_vstr3set extends FieldStruct {
	public Fs_vstr3set() {
		super(24);
	}
	
	@Override
	public byte[] encode(String _elementValue) {
		// Every ".0" is removed, so "5.0" becomes "5" and then "005". Values longer than three
		// characters are not cut.
		String elementValue = _elementValue.replace(".0", "");
		
		if(elementValue.length() < 3) {
			int offset = 3 - elementValue.length();
			for(int i = 0; i < offset; i++) {
				elementValue = "0" + elementValue;
			}
		}
		return elementValue.getBytes();
	}
	
	@Override
	public Object decode(byte[] data, int offset_B2) {
		final int len = 3;
		String ret = new String(data, offset_B2, len);
        ret = Misc.trim(ret);
        if(ret == null || !Misc.isReadableAscii(ret.getBytes())) {
        	if(Log.isTrace()) {
				Log.trace("STRING(%d) format error: %s", len, Net.byte2HexStrSpace(data, offset_B2, len));
			}
        	// With field checking on, unreadable text gives null; otherwise it gives "err:" and
        	// the three bytes in hex.
        	if(FieldStruct.checkField) {
        		return null;
        	}
        	else
        		return "err:" + Net.byte2HexStr(data, offset_B2, len);
        }
        return Integer.parseInt(ret);
	}
}

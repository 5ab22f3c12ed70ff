/*
 * Decodes a fixed nine-byte ASCII string, trimmed and validated, and encodes text to its raw
 * bytes.
 */
package com.calmeto.dev.fs;

import misc.Log;
import misc.Misc;
import misc.Net;

public class Fs_strbyte9 extends FieldStruct {

	public Fs_strbyte9() {
		super(9 * 8);
	}


	//String
	@Override
	public Object decode(byte[] src, int off) {
		// The width in bytes comes from the bits set by the constructor: 72 / 8 = 9.
		int len = bits / 8;
								 
		String s = Misc.trim(new String(src, off, len));
		if(s == null || !Misc.isReadableAscii(s.getBytes())){
			if (Log.isTrace()) Log.trace("STRING(%d) format error: %s", len, Net.byte2HexStrSpace(src, off, len));
			// Unreadable text gives null when checkField is set, and otherwise "err:" with up to
			// 16 bytes in hex.
			s = checkField == true ? null : "err:"+Net.byte2HexStr(src, off, len > 16 ? 16 : len);
		}
		return s;
	}

	@Override
	public byte[] encode(String value) {
		return value.getBytes();
	}

}

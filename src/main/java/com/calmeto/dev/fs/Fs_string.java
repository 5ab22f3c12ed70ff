/*
 * Handles an ASCII string field whose byte length is passed to the constructor. Decode trims and
 * validates the text, and encode returns the text's bytes.
 */
package com.calmeto.dev.fs;

import misc.Log;
import misc.Misc;
import misc.Net;

public class Fs_string extends FieldStruct {

	public Fs_string(int stringLength) {
		// The length is stored as bits, so a length of 10 gives 80 and decode reads back 10 bytes.
		super(stringLength * 8);
	}


	//String
	@Override
	public Object decode(byte[] src, int off) {
		int len = bits / 8;
								 
		String s = Misc.trim(new String(src, off, len));
		if(s == null || !Misc.isReadableAscii(s.getBytes())){
			if (Log.isTrace()) Log.trace("STRING(%d) format error: %s", len, Net.byte2HexStrSpace(src, off, len));
			// The hex marker is capped at 16 bytes, however long the field is.
			s = checkField == true ? null : "err:"+Net.byte2HexStr(src, off, len > 16 ? 16 : len);
		}
		return s;
	}

	@Override
	public byte[] encode(String value) {
		return value.getBytes();
	}

}

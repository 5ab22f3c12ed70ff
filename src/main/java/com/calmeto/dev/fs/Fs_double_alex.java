package com.calmeto.dev.fs;

import misc.Log;
import misc.Misc;
import misc.Net;

public class Fs_double_alex extends FieldStruct {

	public Fs_double_alex() {
		super(0);
	}

	@Override
	public Object decode(byte[] dat, int seek) {
		String str1 = Misc.trim(new String(dat, seek - 6, 5));
		String str2 = Misc.trim(new String(dat, seek, 5));
		if (str1 != null && Misc.isReadableAscii(str1.getBytes())) {
			if (str1 != null && Misc.isReadableAscii(str1.getBytes())) {
				// Sums the 5-byte fields at seek-6 and seek; a field that does not parse as an
				// integer yields the error result.
				try {
					return Integer.parseInt(str1 ) + Integer.parseInt(str2);
				} catch (NumberFormatException e) {
					return checkField ? null : "err:" + Net.byte2HexStr(dat, seek - 6, 5);
				}
			}
		}else{
			if(Log.isTrace()) Log.trace("STRING(%d) format error: %s", 5, Net.byte2HexStrSpace(dat, seek - 6, 5));
			// With checkField set, a bad first field yields null; otherwise an "err:" string with
			// its hex bytes.
			return checkField ? null : "err:" + Net.byte2HexStr(dat, seek - 6, 5);
		}
		return Integer.parseInt(str1 ) + Integer.parseInt(str2);
	}

	@Override
	public byte[] encode(String val) {
		return val.getBytes();
	}
}

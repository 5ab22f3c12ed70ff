/*
 * Parses the five ASCII bytes ending at seek as an integer. If those bytes are not readable ASCII,
 * a trace line is logged. Both that case and text that is not an integer return null when
 * checkField is set, or else "err:" followed by the bytes in hex.
 */
package com.calmeto.dev.fs;

import misc.Log;
import misc.Misc;
import misc.Net;

public class Fs_double_string_alex extends FieldStruct {

	public Fs_double_string_alex() {
		super(0);
	}

	@Override
	public Object decode(byte[] dat, int seek) {
		String str1 = Misc.trim(new String(dat, seek - 5, 5));
		if (str1 != null && Misc.isReadableAscii(str1.getBytes())) {
			if (str1 != null && Misc.isReadableAscii(str1.getBytes())) {
				// Only readable ASCII is checked; non-integer text yields the error result.
				try {
					return Integer.parseInt(str1);
				} catch (NumberFormatException e) {
					return checkField ? null : "err:" + Net.byte2HexStr(dat, seek-5, 5);
				}
			}
		}else{
			if(Log.isTrace()) Log.trace("STRING(%d) format error: %s", 5, Net.byte2HexStrSpace(dat, seek - 5, 5));
			return checkField ? null : "err:" + Net.byte2HexStr(dat, seek-5, 5);
		}
		return Integer.parseInt(str1);
	}

	@Override
	public byte[] encode(String val) {
		return val.getBytes();
	}
}

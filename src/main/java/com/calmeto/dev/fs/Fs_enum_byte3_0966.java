/*
 * Reads three characters four bytes past seek as a number and maps 50 to 199 into bands 0, 1 and
 * 2, while other numbers pass through.
 */
package com.calmeto.dev.fs;

import misc.Misc;

public class Fs_enum_byte3_0966 extends FieldStruct {

	public Fs_enum_byte3_0966() {
		super(24);
	}

	public Object decode(byte[] dat, int seek) {
		
		int chars = 3;
		String str = Misc.trim(new String(dat, seek+4, chars));
		
		// Unreadable text also yields 0, the same result as 50 to 99.
		if (str == null || !Misc.isReadableAscii(str.getBytes())) {
			return 0;
		}
		
		int s = Integer.parseInt(str);
		// E.g. "120" gives 1 and "030" gives 30.
		if( s > 49 && s < 100) {
			return 0;
		} else if( s > 99 && s < 150) {
			return 1;
		} else if( s > 149 && s < 200) {
			return 2;
		}

		return s;
	}

	public byte[] encode(String val) {
		return val.getBytes();
	}

}

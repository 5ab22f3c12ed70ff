/*
 * Decodes one ASCII character at seek as a number and returns 0 when Misc.trim yields null or the
 * text is not readable ASCII.
 */
package com.calmeto.dev.fs;

import misc.Misc;

public class Fs_enum_str1_0919 extends FieldStruct {

	public Fs_enum_str1_0919() {
		super(8);
	}

	@Override
	public Object decode(byte[] dat, int seek) {
		String str = Misc.trim(new String(dat, seek, 1));
		if (str == null || !Misc.isReadableAscii(str.getBytes())) {
			return 0;
		} else {
			int s = Integer.parseInt(str);
			return s;
		}
	}

	@Override
	public byte[] encode(String val) {
		// An empty string becomes "0", so the output is at least one byte.
		if (val.length()<1) {
			for (int i = 0; i < 1 - val.length(); i++) {
				val = "0" + val;
			}
		}
		return val.getBytes();
	}

}

/*
 * Combines two single-character digits, one at seek and one at seek - 2, into a code. Each digit
 * counts as 0 when it is missing or unreadable.
 */
package com.calmeto.dev.fs;

import misc.Misc;

public class Fs_enum_str2 extends FieldStruct {

	public Fs_enum_str2() {
		super(8);
	}

	@Override
	public Object decode(byte[] dat, int seek) {

		int s1 = 0, s2 = 0;
		String str1 = Misc.trim(new String(dat, seek, 1));
		if (str1 != null && Misc.isReadableAscii(str1.getBytes())) {
			s1 = Integer.parseInt(str1);
		}
		String str2 = Misc.trim(new String(dat, seek - 2, 1));
		if (str2 != null && Misc.isReadableAscii(str2.getBytes())) {
			s2 = Integer.parseInt(str2);
		}
		// (s1, s2) maps as (0, 0) to 2, (1, 0) to 0 and (1, 1) to 1. Any other pair returns s1;
		// for example, (3, 0) gives 3.
		if (s1==0&&s2==0) {
			return 2;
		}
		if (s1==1&&s2==0) {
			return 0;
		}
		if (s1==1&&s2==1) {
			return 1;
		}

		return s1;
	}

	@Override
	public byte[] encode(String val) {
		// Encoding keeps only the low byte of the number.
		return new byte[]{(byte) Misc.forceInt0(val)};
	}

}

/*
 * Multiplies a four-byte ASCII number ending at seek by a two-byte number at seek-7, skipping the
 * byte at seek-5. For example, "12.5" and "04" give 50.0.
 */
package com.calmeto.dev.fs;

import misc.Misc;

public class Fs_double_string_0F01 extends FieldStruct {

	public Fs_double_string_0F01() {
		super(0);
	}

	@Override
	public Object decode(byte[] dat, int seek) {
		String battery1 = Misc.trim(new String(dat, seek - 4, 4));
		String battery2 = Misc.trim(new String(dat, seek - 7, 2));
		return Double.parseDouble(battery1) * Double.parseDouble(battery2);
	}

	@Override
	public byte[] encode(String val) {
		return val.getBytes();
	}
}

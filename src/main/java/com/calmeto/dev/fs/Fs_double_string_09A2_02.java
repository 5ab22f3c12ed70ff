/*
 * Computes x * 6.0 * y from a one-byte ASCII number at seek-5 and a four-byte ASCII number
 * starting at seek-23.
 */
package com.calmeto.dev.fs;

import misc.Misc;

public class Fs_double_string_09A2_02 extends FieldStruct {

	public Fs_double_string_09A2_02() {
		super(0);
	}

	/**
	 * 電池數据格式 每位都是6v
	 */
	@Override
	public Object decode(byte[] dat, int seek) {
		double x = 0;
		double y = 0;
		String battery1 = Misc.trim(new String(dat, seek - 5, 1));
		String battery2 = "";
		if (battery1 != null && Misc.isReadableAscii(battery1.getBytes())) {
			x = Double.parseDouble(battery1);
		}
		// The second field is read only when seek is past 23; otherwise y stays 0 and the result
		// is 0.0. For example, "2" and "12.5" give 150.0.
		if (seek - 23 > 0) {
			battery2 = Misc.trim(new String(dat, seek - 23, 4));
			if (battery2 != null && Misc.isReadableAscii(battery2.getBytes())) {
				y = Double.parseDouble(battery2);
			}
		}
		return x * 6.0 * y;
	}

	@Override
	public byte[] encode(String val) {
		return val.getBytes();
	}
}

/*
 * Parses three characters at i as a double and returns it unless it is exactly zero, which gives
 * the String "N/A"; negative values pass through.
 */
package com.calmeto.dev.fs;

import misc.Misc;

public class Fs_double_str3_01 extends FieldStruct {

	public Fs_double_str3_01() {
		super(3 << 3);
	}

	@Override
	public Object decode(byte[] bytes, int i) {
		String rs = Misc.trim(new String(bytes, i, 3));
		Double dbl = Misc.forceDouble0(rs);
		if (dbl != 0.0) {
			return dbl;
		} else {
			return "N/A";
		}
	}

	@Override
	public byte[] encode(String s) {
		return s.getBytes();
	}
}

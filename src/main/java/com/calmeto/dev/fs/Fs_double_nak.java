/*
 * Parses six characters at i as a double and returns it only when positive; zero and negatives
 * come back as the String "N/A".
 */
package com.calmeto.dev.fs;

import misc.Misc;

public class Fs_double_nak extends FieldStruct {

	public Fs_double_nak() {
		super(6<<3);
	}

	@Override
	public Object decode(byte[] bytes, int i) {
		String rs = Misc.trim(new String(bytes, i, 6));
		Double dbl = Misc.forceDouble0(rs);
		if (dbl > 0.0) {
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

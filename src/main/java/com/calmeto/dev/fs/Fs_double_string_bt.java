/*
 * Parses bits / 8 characters at i, with bits inherited from FieldStruct, and multiplies the result
 * by 96, so "1.5" gives 144.0.
 */
package com.calmeto.dev.fs;

import misc.Misc;

public class Fs_double_string_bt extends FieldStruct {

	public Fs_double_string_bt() {
		super(4 << 3);
	}

	@Override
	public Object decode(byte[] bytes, int i) {
		double rs = 0;
		String s = Misc.trim(new String(bytes, i, bits / 8));
		rs = Misc.forceDouble0(s);
		
		return rs*96;
	}

	@Override
	public byte[] encode(String s) {
		return s.getBytes();
	}
}

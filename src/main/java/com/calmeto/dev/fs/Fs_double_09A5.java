/*
 * Joins the trimmed five characters before i with the five at i and parses the join with
 * Misc.forceInt0, so "12" and "345" make 12345.
 */
package com.calmeto.dev.fs;

import misc.Misc;

public class Fs_double_09A5 extends FieldStruct {

	public Fs_double_09A5() {
		super(5<<3);
	}

	@Override
	public Object decode(byte[] bytes, int i) {

		String rs = Misc.trim(new String(bytes, i-5, 5));
		String x = Misc.trim(new String(bytes, i, 5));
		
		String t = Misc.trim(rs + x);
		
		return Misc.forceInt0(t);
	}

	@Override
	public byte[] encode(String s) {
		return s.getBytes();
	}
}

/*
 * Joins the trimmed five characters starting 6 bytes before i with the five at i, skipping byte
 * i-1, and parses the join with Misc.forceInt0, so "12" and "345" give 12345.
 */
package com.calmeto.dev.fs;

import misc.Misc;

public class Fs_double_total extends FieldStruct {

	public Fs_double_total() {
		super(40);
	}

	@Override
	public Object decode(byte[] bytes, int i) {

		String rs = Misc.trim(new String(bytes, i-6, 5));
		String x = Misc.trim(new String(bytes, i, 5));
		
		String t = Misc.trim(rs + x);
		
		return Misc.forceInt0(t);
	}

	@Override
	public byte[] encode(String s) {
		return s.getBytes();
	}
}

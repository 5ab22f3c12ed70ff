/*
 * Adds two four-character numbers: one in the four bytes just before i, and one starting 205 bytes
 * before i, which is read only when i exceeds 205.
 */
package com.calmeto.dev.fs;

import misc.Misc;

public class Fs_double_0960_load extends FieldStruct {

	public Fs_double_0960_load() {
		super(8);
	}

	@Override
	public Object decode(byte[] bytes, int i) {

		String s = Misc.trim(new String(bytes, i-4, 4));
		Double rs = Misc.forceDouble0(s);
		
	    // Stays 0.0 when i is 205 or less, so the result is then the first number alone.
	    Double hiRs = Double.valueOf(0.0);
		if (i - 205 > 0) {
			
			String sss = Misc.trim(new String(bytes, i-205, 4));
			hiRs = Misc.forceDouble0(sss);
		}
		
		return rs + hiRs;
	}

	@Override
	public byte[] encode(String s) {
		return s.getBytes();
	}
}

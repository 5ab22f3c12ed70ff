/*
 * Reads the five characters starting 6 bytes before i and the five at i as integers and returns
 * left shifted 16 bits plus right, so 1 and 5 give 65541.
 */
package com.calmeto.dev.fs;

import misc.Misc;

public class Fs_double_energy_total extends FieldStruct {

	public Fs_double_energy_total() {
		super(40);
	}

	@Override
	public Object decode(byte[] bytes, int i) {
		
		String s1 = Misc.trim(new String(bytes, i-6, 5));
		s1 = s1.replace(" ", "");
		String s2 = Misc.trim(new String(bytes, i, 5));
		s2 = s2.replace(" ", "");
		
		// Integer.parseInt throws NumberFormatException if either text is empty or holds
		// non-digits once spaces are removed.
		int left = Integer.parseInt(s1);
		int right = Integer.parseInt(s2);
		
		return ((left<<16) + right); 
	}

	@Override
	public byte[] encode(String s) {
		return s.getBytes();
	}
}

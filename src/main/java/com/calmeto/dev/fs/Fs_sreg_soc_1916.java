/*
 * Returns the register at pos as an int unless it and the registers at pos-8, pos-6 and pos-4 are
 * all zero, in which case it returns "--"; encode returns the text's bytes.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_sreg_soc_1916 extends FieldStruct {
	public Fs_sreg_soc_1916() {
		super(0x10);
	}

	public Object decode(byte[] src, int pos) {
		short p1 = Net.byte2short(src, pos - 8);
		short p2 = Net.byte2short(src, pos - 6);
		short p3 = Net.byte2short(src, pos - 4);
		short p4 = Net.byte2short(src, pos);

		if (p1 == 0 && p2 == 0 && p3 == 0 && p4 == 0) {
			return "--";
		}

		return (int) Net.byte2short(src, pos);
	}

	@Override
	public byte[] encode(String s) {
		return s.getBytes();
	}
}

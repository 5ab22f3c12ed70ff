/*
 * Scales the register at pos by the register 132 bytes further on; encode writes only the plain
 * value.
 */
package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

public class Fs_sreg_ct_04 extends FieldStruct {
	public Fs_sreg_ct_04() {
		super(0x10);
	}

	public Object decode(byte[] src, int pos) {
		final int factor = 132;
		
		short ct = Net.byte2short(src, pos + factor);
		short v = Net.byte2short(src, pos);

		// Both shorts widen to int, so the product cannot wrap; ct 100 and v 512 give 50.
		return ct * v / 1024;
	}

	@Override
	public byte[] encode(String s) {
		return Net.short2byte((short) Misc.forceInt0(s));
	}
}

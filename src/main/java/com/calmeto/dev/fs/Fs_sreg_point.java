/*
 * Decodes the register at pos as a double scaled by a power of ten read from pos+2; encode writes
 * only the plain value, without an exponent.
 */
package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

public class Fs_sreg_point extends FieldStruct {
	public Fs_sreg_point() {
		super(0x10);
	}

	public Object decode(byte[] src, int pos) {
		short v = Net.byte2short(src, pos + 2);
		
		// the following register holds the decimal exponent, offset by 3
		double vv = Math.pow(10, v - 3);
		
		short v2 = Net.byte2short(src, pos);
		
		// A raw value of 1234 with an exponent register of 1 gives 1234 * 10^-2, which is about
		// 12.34.
		double vvv = v2 * vv;

		return vvv;
	}

	@Override
	public byte[] encode(String s) {
		return Net.short2byte((short) Misc.forceInt0(s));
	}
}

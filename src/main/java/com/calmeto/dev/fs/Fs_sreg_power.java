/*
 * Returns the sum of the two registers just before pos, at pos-4 and pos-2; they widen to int
 * before adding, and encode writes a single register.
 */
package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

public class Fs_sreg_power extends FieldStruct {
	public Fs_sreg_power() {
		super(0x00);
	}

	public Object decode(byte[] src, int pos) {
		return Net.byte2short(src, pos-4)+Net.byte2short(src, pos-2);
	}

	public byte[] encode(String s) {
		return Net.short2byte((short) Misc.forceInt0(s));
	}
}

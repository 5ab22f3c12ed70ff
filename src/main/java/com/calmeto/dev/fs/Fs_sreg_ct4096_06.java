/*
 * Scales the register at pos by a second register read 34 bytes further on; encode writes only the
 * plain value.
 */
package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

public class Fs_sreg_ct4096_06 extends FieldStruct {
	public Fs_sreg_ct4096_06() {
		super(0x10);
	}

	public Object decode(byte[] src, int pos) {
		final int factor = 34;
		
		short ct = Net.byte2short(src, pos + factor);
		short v = Net.byte2short(src, pos);

		// ct*0.2 is truncated first, then integer math follows: ct 100 and v 2048 give
		// 20*2048/4096 = 10.
		return (int) (ct * (20d / 100d)) * v / 4096;
	}

	@Override
	public byte[] encode(String s) {
		return Net.short2byte((short) Misc.forceInt0(s));
	}
}

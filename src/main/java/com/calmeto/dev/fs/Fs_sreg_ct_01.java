/*
 * Scales the register at pos by the register 156 bytes further on; encode writes only the plain
 * value.
 */
package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

public class Fs_sreg_ct_01 extends FieldStruct {
	public Fs_sreg_ct_01() {
		super(0x10);
	}

	public Object decode(byte[] src, int pos) {
		final int factor = 156;
		
		short ct = Net.byte2short(src, pos + factor);
		short v = Net.byte2short(src, pos);

		// ct*0.2 is truncated before the integer math: ct 100 and v 512 give 20*512/1024 = 10.
		return (int) (ct * (20d / 100d)) * v / 1024;
	}

	@Override
	public byte[] encode(String s) {
		return Net.short2byte((short) Misc.forceInt0(s));
	}
}

/*
 * Scales the float at i by a gain of one tenth of the short at i-40, then by 0.1, so 30.0 with 10
 * gives 3.0.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_double_0416_2 extends FieldStruct {

	public Fs_double_0416_2() {
		super(2*16);
	}

	@Override
	public Object decode(byte[] bytes, int i) {
		double value = Double.parseDouble(String.valueOf(Float.intBitsToFloat(Net.byte2int(bytes, i))));
		double gain = 0.1 * Net.short2int(Net.byte2short(bytes, i-40));
		return (value * gain)*0.1;
	}

	@Override
	public byte[] encode(String s) {
		return s.getBytes();
	}
}

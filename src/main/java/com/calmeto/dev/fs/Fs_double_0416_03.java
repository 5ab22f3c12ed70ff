/*
 * Decodes the float at i times the short at i-66 times 0.001, so a float of 4.0 with a short of
 * 250 gives 1.0.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_double_0416_03 extends FieldStruct {

	public Fs_double_0416_03() {
		super(4*8);
	}

	@Override
	public Object decode(byte[] bytes, int i) {
		float value = Float.intBitsToFloat(Net.byte2int(bytes, i));
		double d = Double.parseDouble(String.valueOf(value));
		double m = Net.short2int(Net.byte2short(bytes, i-66));
		return (d*m)*0.001;
	}

	@Override
	public byte[] encode(String s) {
		return s.getBytes();
	}
}

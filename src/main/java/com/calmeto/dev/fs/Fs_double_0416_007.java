/*
 * Decodes the float at i times the shorts at i-98 and i-96 times 0.01, so a float of 4.0 with
 * shorts 5 and 5 gives 1.0.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_double_0416_007 extends FieldStruct {

	public Fs_double_0416_007() {
		super(4*8);
	}

	@Override
	public Object decode(byte[] bytes, int i) {
		float value = Float.intBitsToFloat(Net.byte2int(bytes, i));
		double d = Double.parseDouble(String.valueOf(value));
		double a = Net.short2int(Net.byte2short(bytes, i-98));
		double b = Net.short2int(Net.byte2short(bytes, i-96));
		return (d*a*b)*0.01;
	}

	@Override
	public byte[] encode(String s) {
		return s.getBytes();
	}
}

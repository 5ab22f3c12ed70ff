/*
 * Decodes the float at i times the shorts at i-94 and i-92 times 0.01, so a float of 2.0 with
 * shorts 5 and 10 gives 1.0.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_double_0416_006 extends FieldStruct {

	public Fs_double_0416_006() {
		super(4*8);
	}

	@Override
	public Object decode(byte[] bytes, int i) {
		float value = Float.intBitsToFloat(Net.byte2int(bytes, i));
		// Going through String.valueOf keeps the float's short decimal form, so 0.1f becomes 0.1
		// rather than its longer binary value.
		double d = Double.parseDouble(String.valueOf(value));
		double a = Net.short2int(Net.byte2short(bytes, i-94));
		double b = Net.short2int(Net.byte2short(bytes, i-92));
		return (d*a*b)*0.01;
	}

	@Override
	public byte[] encode(String s) {
		return s.getBytes();
	}
}

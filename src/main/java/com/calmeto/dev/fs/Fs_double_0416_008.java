/*
 * Adds the floats at i, i+4 and i+8, then scales the sum by the shorts at i-90 and i-88 and by
 * 0.01, so floats 1, 2 and 3 with shorts 10 and 5 give 3.0.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_double_0416_008 extends FieldStruct {

	public Fs_double_0416_008() {
		super(0);
	}

	@Override
	public Object decode(byte[] bytes, int i) {
		double value = Double.parseDouble(String.valueOf(Float.intBitsToFloat(Net.byte2int(bytes, i))));
		double a = Net.short2int(Net.byte2short(bytes, i-90));
		double b = Net.short2int(Net.byte2short(bytes, i-88));
		
		value += Double.parseDouble(String.valueOf(Float.intBitsToFloat(Net.byte2int(bytes, i+4))));
		value += Double.parseDouble(String.valueOf(Float.intBitsToFloat(Net.byte2int(bytes, i+8))));
		
		return (value*a*b)*0.01;
	}

	@Override
	public byte[] encode(String s) {
		return s.getBytes();
	}
}

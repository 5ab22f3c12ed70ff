/*
 * Decodes the float at i times the shorts at i-142 and i-140 times 0.1, so a float of 1.0 with
 * shorts 4 and 5 gives 2.0.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_double_0416_05 extends FieldStruct {

	public Fs_double_0416_05() {
		super(4*8);
	}

	@Override
	public Object decode(byte[] bytes, int i) {
		double value = Double.parseDouble(String.valueOf(Float.intBitsToFloat(Net.byte2int(bytes, i))));
		double x = Net.short2int(Net.byte2short(bytes, i-142));
		double y = Net.short2int(Net.byte2short(bytes, i-140));
		return (value*x*y)*0.1;
	}

	@Override
	public byte[] encode(String s) {
		return s.getBytes();
	}
}

/*
 * Decodes the float at i times the shorts at i-146 and i-144 times 0.1, so a float of 2.0 with
 * shorts 3 and 5 gives 3.0.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_double_0416_04 extends FieldStruct {

	public Fs_double_0416_04() {
		super(4*8);
	}

	@Override
	public Object decode(byte[] bytes, int i) {
		double value = Double.parseDouble(String.valueOf(Float.intBitsToFloat(Net.byte2int(bytes, i))));
		double x = Net.short2int(Net.byte2short(bytes, i-146));
		double y = Net.short2int(Net.byte2short(bytes, i-144));
		return (value*x*y)*0.1;
	}

	@Override
	public byte[] encode(String s) {
		return s.getBytes();
	}
}

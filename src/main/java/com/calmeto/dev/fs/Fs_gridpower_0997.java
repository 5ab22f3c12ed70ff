/*
 * Sums three signed shorts read six bytes apart, at offset-14, offset-8 and offset-2, and returns
 * the int total.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_gridpower_0997 extends FieldStruct {

	public Fs_gridpower_0997() {
		super(0);
	}

	@Override
	public Object decode(byte[] srcData, int offset) {
		int inPowerA = Net.byte2short(srcData, offset - 14);
		int inPowerB = Net.byte2short(srcData, offset - 8);
		int inPowerC = Net.byte2short(srcData, offset - 2);
		// The sum is done in int, so the shorts cannot overflow; for example 32767 * 3 = 98301.
		return inPowerA + inPowerB + inPowerC;
	}

	@Override
	public byte[] encode(String value) {
		return value.getBytes();
	}

}

/*
 * Turns the signed short two bytes before offset into one of three fixed labels: one for zero, one
 * for positive and one for negative.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_grid_status extends FieldStruct {

	public Fs_grid_status() {
		super(0);
	}

	@Override
	public Object decode(byte[] srcData, int offset) {
		// Widening the short to int keeps its sign, which the branches below test.
		int inPower = Net.byte2short(srcData, offset - 2);

		if (inPower == 0) {
			return "静止";
		} else if (inPower > 0) {
			return "买电";
		} else {
			return "卖电";
		}
	}

	@Override
	public byte[] encode(String value) {
		return value.getBytes();
	}

}

/*
 * Decodes a field as the sum of two int values that Net.byte2int reads at seek-8 and seek-4, so
 * the field ends at seek.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_double_0412 extends FieldStruct{

	public Fs_double_0412() {
		super(0);
	}

	@Override
	public Object decode(byte[] dat, int seek) {
		int segA = Net.byte2int(dat, seek - 8);
		int segB = Net.byte2int(dat, seek - 4);
		int seg = segA + segB;
		return seg;
	}

	@Override
	public byte[] encode(String val) {
		return val.getBytes();
	}
}

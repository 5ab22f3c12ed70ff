/*
 * Decodes a field as the product of two five-byte ASCII numbers: one starting at seek-11 and one
 * ending at seek, with the byte at seek-6 skipped.
 */
package com.calmeto.dev.fs;

import misc.Misc;

public class Fs_double_ASCII5x5 extends FieldStruct {

	public Fs_double_ASCII5x5() {
		super(0);
	}

	@Override
	public Object decode(byte[] dat, int seek) {
		//第二相的數值
		double x1 = Misc.forceDouble0(Misc.trim(new String(dat, seek - 11, 5)));
		//第一相的數值
		double x2 = Misc.forceDouble0(Misc.trim(new String(dat, seek - 5, 5)));
		return x1 * x2;
	}

	@Override
	public byte[] encode(String val) {
		return val.getBytes();
	}
}

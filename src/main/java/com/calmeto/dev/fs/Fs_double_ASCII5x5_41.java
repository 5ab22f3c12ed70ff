/*
 * Decodes a field as the product of two five-byte ASCII numbers: one starting 41 bytes before seek
 * and one ending at seek.
 */
package com.calmeto.dev.fs;

import misc.Misc;

public class Fs_double_ASCII5x5_41 extends FieldStruct {

	public Fs_double_ASCII5x5_41() {
		super(0);
	}

	@Override
	public Object decode(byte[] dat, int seek) {
		//第二相的數值
		double x1 = Misc.forceDouble0(Misc.trim(new String(dat, seek - 41, 5)));
		//第一相的數值
		double x2 = Misc.forceDouble0(Misc.trim(new String(dat, seek - 5, 5)));
		return x1 * x2;
	}

	@Override
	public byte[] encode(String val) {
		return val.getBytes();
	}
}

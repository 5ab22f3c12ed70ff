/*
 * Decodes a field as the product of two ASCII numbers read before seek: three bytes ending at seek
 * and five bytes starting at seek-9.
 */
package com.calmeto.dev.fs;

import misc.Misc;

public class Fs_double_ASCII3x5 extends FieldStruct {

	public Fs_double_ASCII3x5() {
		super(0);
	}

	@Override
	public Object decode(byte[] dat, int seek) {
		// 第三相的數值
		double x1 = Misc.forceDouble0(Misc.trim(new String(dat, seek - 3, 3)));
		// 第一相的數值
		double x2 = Misc.forceDouble0(Misc.trim(new String(dat, seek - 9, 5)));
		return x1 * x2;
	}

	@Override
	public byte[] encode(String val) {
		return val.getBytes();
	}
}

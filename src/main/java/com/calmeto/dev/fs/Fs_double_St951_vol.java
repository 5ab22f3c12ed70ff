/*
 * Reads a five-byte ASCII number at seek; the 0x28 passed to the constructor is 40 bits, which is
 * five bytes.
 */
package com.calmeto.dev.fs;

import misc.Log;
import misc.Misc;

/**
 * by2354離網電壓，取%05d*100
 */
public class Fs_double_St951_vol extends FieldStruct {

	public Fs_double_St951_vol() {
		super(0x28 * 1);
	}

	@Override
	public Object decode(byte[] dat, int seek) {
		double x = 0;
		String str1 = Misc.trim(new String(dat, seek, 5));
		if (str1 != null && Misc.isReadableAscii(str1.getBytes())) {
			if (str1 != null && Misc.isReadableAscii(str1.getBytes())) {
				x = Misc.forceDouble0(Misc.trim(new String(dat, seek, 5)));
			}
		}
		if(Log.isTrace()) Log.trace("STRING(%d) format error: %s", 5, Misc.forceDouble0(Misc.trim(new String(dat, seek, 5))));
		// Values of 10 or less come back as 0, so 9.5 gives 0 and 220.3 gives 220.3.
		return x > 10 ? x : 0;
	}

	@Override
	public byte[] encode(String val) {
		return val.getBytes();
	}
}

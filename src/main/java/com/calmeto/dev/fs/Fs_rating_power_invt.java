/*
 * Reads the two-byte value starting one byte before seek, keeps its low 13 bits and scales by 0.1,
 * so 0x2064 gives 100, which becomes 10.0.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_rating_power_invt extends FieldStruct {

	public Fs_rating_power_invt() {
		super(16/2);
	}

	@Override
	public Object decode(byte[] dat, int seek) {
		double ret = (Net.byte2short(dat,seek-1)) & 0x1FFF;
		return ret*0.1;
	}

	@Override
	public byte[] encode(String val) {
		return val.getBytes();
	}

}

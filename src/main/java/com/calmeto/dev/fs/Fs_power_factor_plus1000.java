/*
 * Adds 1000 to the register at seek, after Net.short2int, then divides by 10 as a float; for
 * example 0 gives 100.0.
 */
package com.calmeto.dev.fs;

import misc.Net;

//实时功率因子
public class Fs_power_factor_plus1000 extends FieldStruct {

	public Fs_power_factor_plus1000() {
		super(16);
	}

	@Override
	public Object decode(byte[] dat, int seek) {
		int val = Net.short2int(Net.byte2short(dat, seek));
		return (val + 1000) / 10f;
	}

	@Override
	public byte[] encode(String val) {
		return val.getBytes();
	}
}

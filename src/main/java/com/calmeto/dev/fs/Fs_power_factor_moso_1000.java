/*
 * Subtracts 1000 from the register at seek, after Net.short2int, and divides by 10 as a float. For
 * example, 1950 gives 95.0 and 500 gives -50.0.
 */
package com.calmeto.dev.fs;

import misc.Net;

//实时功率因子 (原始值 - 1000) / 10
public class Fs_power_factor_moso_1000 extends FieldStruct {

	public Fs_power_factor_moso_1000() {
		super(16);
	}

	@Override
	public Object decode(byte[] dat, int seek) {
		int val = Net.short2int(Net.byte2short(dat, seek));
		return (val - 1000) / 10f;
	}

	@Override
	public byte[] encode(String val) {
		return val.getBytes();
	}
}

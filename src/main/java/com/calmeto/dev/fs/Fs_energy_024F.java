package com.calmeto.dev.fs;

import misc.Net;

public class Fs_energy_024F extends FieldStruct {

	public Fs_energy_024F() {
		super(32);
	}

	@Override
	public Object decode(byte[] dat, int seek) {
		int high = Net.short2int(Net.byte2short(dat, seek));
		int low = Net.short2int(Net.byte2short(dat, seek + 2));
		// The high word is multiplied by 65536, and the sum is scaled by 0.1.
		double val = (high * 65536.0 + low)  * 0.1;
		return val;
	}

	@Override
	public byte[] encode(String val) {
		return val.getBytes();
	}
}

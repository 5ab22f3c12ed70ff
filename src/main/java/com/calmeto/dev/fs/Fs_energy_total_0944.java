/*
 * Decodes two two-byte words as a base-10000 pair into a double.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_energy_total_0944 extends FieldStruct {

	public Fs_energy_total_0944() {
		super(32);
	}

	@Override
	public Object decode(byte[] dat, int seek) {
		int high = Net.short2int(Net.byte2short(dat, seek));
		int low = Net.short2int(Net.byte2short(dat, seek + 2));
		// The sum is computed in int and then widened, so words 3 and 4567 give 3*10000 + 4567 =
		// 34567.0.
		double val = high * 10000 + low;
		return val;
	}

	@Override
	public byte[] encode(String val) {
		return val.getBytes();
	}
}

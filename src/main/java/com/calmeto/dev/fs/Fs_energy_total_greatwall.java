/*
 * Decodes two two-byte words into a double where the second word counts thousands and the first
 * adds units.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_energy_total_greatwall extends FieldStruct {

	public Fs_energy_total_greatwall() {
		super(32);

	}

	@Override
	public Object decode(byte[] dat, int seek) {
		double reg0 = Net.short2int(Net.byte2short(dat, seek));
		double reg1 = Net.short2int(Net.byte2short(dat, seek + 2));
		// Example: words 250 and 7 give 250 + 7000 = 7250.
		double val = reg0 + reg1 * (1000f);
		return val;
	}

	@Override
	public byte[] encode(String val) {
		return val.getBytes();
	}
}

/*
 * Decodes a 48-bit field from three consecutive two-byte words into a double; encode just returns
 * the string's bytes.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_energy_0403 extends FieldStruct {
	public Fs_energy_0403() {
		super(48);

	}

	@Override
	public Object decode(byte[] dat, int seek) {

		int reg0 = Net.short2int(Net.byte2short(dat, seek));
		int reg1 = Net.short2int(Net.byte2short(dat, seek + 2));
		int reg2 = Net.short2int(Net.byte2short(dat, seek + 4));
		// Example: words 1, 2 and 500 give 1*65536 + 2 + 0.5 = 65538.5.
		double val = reg0 * (1<<16) + reg1 + reg2 / 1000f;
		return val;
	}

	@Override
	public byte[] encode(String val) {
		return val.getBytes();
	}
}

/*
 * Decodes the word starting one byte into the 3-byte field, skipping its first byte; encode writes
 * only two bytes from the parsed string.
 */
package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

public class Fs_enum_3byte extends FieldStruct {

	public Fs_enum_3byte() {
		super(24);
	}

	@Override
	public Object decode(byte[] dat, int seek) {
		return Net.short2int(Net.byte2short(dat, seek + 1));
	}

	@Override
	public byte[] encode(String val) {
		short ureg = (short) Misc.forceInt0(val);

		return Net.short2byte(ureg);
	}
}

/*
 * Parses 4 bytes of text as a number and scales values of 100 or more down by ten; encoding
 * returns the text's bytes.
 */
package com.calmeto.dev.fs;

import misc.Misc;

public class Fs_temp_093F extends FieldStruct {

	public Fs_temp_093F() {
		super(8 * 4);
	}

	@Override
	public Object decode(byte[] values, int pos) {
		Double value_double = Misc.forceDouble0(Misc.trim(new String(values, pos, (bits / 8))));
		// "253" gives 25.3, while "45" stays 45.0.
		return (double) value_double >= 100 ? (double) value_double / 10 : value_double;
	}

	@Override
	public byte[] encode(String value) {
		return value.getBytes();
	}
}

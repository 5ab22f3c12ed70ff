/*
 * Decodes a single byte minus 40, so raw 65 gives 25; encoding returns the text's bytes as they
 * are.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_temp_char40 extends FieldStruct {

	public Fs_temp_char40() {
		super(8);
	}

	@Override
	public Object decode(byte[] values, int pos) {
		return Net.byte2int(values[pos]) - 40;
	}

	@Override
	public byte[] encode(String value) {
		return value.getBytes();
	}
}

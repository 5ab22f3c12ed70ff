/*
 * Decodes a 16-bit reading with 400 subtracted, so raw 650 gives 250; encoding only returns the
 * text's bytes.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_temp_070F extends FieldStruct {

	public Fs_temp_070F() {
		super(8 * 2);
	}

	@Override
	public Object decode(byte[] values, int pos) {
		return Net.short2int(Net.byte2short(values, pos)) - 400;
	}

	@Override
	public byte[] encode(String value) {
		return value.getBytes();
	}
}

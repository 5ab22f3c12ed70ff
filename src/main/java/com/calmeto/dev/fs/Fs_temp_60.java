/*
 * Decodes a 16-bit reading minus 60, so raw 85 gives 25; encoding returns the text's bytes.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_temp_60 extends FieldStruct {

	public Fs_temp_60() {
		super(8 * 2);
	}

	@Override
	public Object decode(byte[] values, int pos) {
		return Net.short2int(Net.byte2short(values, pos)) - 60;
	}

	@Override
	public byte[] encode(String value) {
		return value.getBytes();
	}
}

/*
 * Decodes a 16-bit reading minus 300, so raw 550 gives 250; encoding returns the text's bytes
 * unchanged.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_temp_09B3 extends FieldStruct {

	public Fs_temp_09B3() {
		super(8 * 2);
	}

	@Override
	public Object decode(byte[] values, int pos) {
		return Net.short2int(Net.byte2short(values, pos)) - 300;
	}

	@Override
	public byte[] encode(String value) {
		return value.getBytes();
	}
}

/*
 * Decodes a 16-bit reading minus 500, so raw 750 gives 250; encoding returns the text's bytes.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_tempture_500 extends FieldStruct {

	public Fs_tempture_500() {
		super(8 * 2);
	}

	@Override
	public final Object decode(byte[] values, int pos) {
		return Net.short2int(Net.byte2short(values, pos)) - 500;
	}

	@Override
	public byte[] encode(String value) {
		return value.getBytes();
	}
}

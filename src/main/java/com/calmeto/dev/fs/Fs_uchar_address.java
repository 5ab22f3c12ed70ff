/*
 * Decodes one byte through Net.byte2int and returns it as decimal text; encoding returns the
 * text's bytes.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_uchar_address extends FieldStruct {

	public Fs_uchar_address() {
		super(8);
	}

	@Override
	public Object decode(byte[] values, int pos) {
		int value = Net.byte2int(values[pos]);
		return value + "";
	}

	@Override
	public byte[] encode(String value) {
		return value.getBytes();
	}
}

/*
 * Reads a 4-byte int, widens it with Net.int2long and returns it as decimal text.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_uint_0918 extends FieldStruct {

	public Fs_uint_0918() {
		super(8 * 4);
	}

	@Override
	public Object decode(byte[] values, int pos) {
		int rp = Net.byte2int(values, pos);
		String value = Net.int2long(rp)+"";
		// That one exact value maps to "N/A"; every other value comes back as the number's text.
		return "4042322160".equals(value)? "N/A" : value;
	}

	@Override
	public byte[] encode(String value) {
		return value.getBytes();
	}
}

/*
 * Reads bits/8 = 4 bytes, turns them into hex text and parses that text as a decimal double.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_string_hex_double extends FieldStruct {

	public Fs_string_hex_double() {
		super(32);
	}

	@Override
	public Object decode(byte[] values, int pos) {
		// Bytes 12 34 56 78 give "12345678", which is 1.2345678E7; any A–F digit makes parseDouble
		// throw.
		return Double.parseDouble(Net.byte2HexStr(values, pos, (bits / 8)));
	}

	@Override
	public byte[] encode(String value) {
		return value.getBytes();
	}
}

/*
 * Sums two 4-byte fields lying before pos, at pos-4 and pos-18, each read as hex text parsed as a
 * decimal number.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_string_hex_x2 extends FieldStruct {

	public Fs_string_hex_x2() {
		super(0);
	}

	@Override
	public Object decode(byte[] values, int pos) {
		// For example, 00 00 01 50 and 00 00 00 25 give 150 + 25 = 175.0.
		double d1 = Double.parseDouble(Net.byte2HexStr(values, pos - 4, 4));
		double d2 = Double.parseDouble(Net.byte2HexStr(values, pos - 18, 4));

		return d1 + d2;
	}

	@Override
	public byte[] encode(String value) {
		return value.getBytes();
	}
}

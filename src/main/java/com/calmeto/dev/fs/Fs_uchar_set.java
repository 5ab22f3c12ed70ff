/*
 * Reads one byte as an int, and writes a number back as one byte.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_uchar_set extends FieldStruct {

	public Fs_uchar_set() {
		super(8);
	}

	@Override
	public Object decode(byte[] values, int pos) {
		return Net.byte2int(values[pos]);
	}

	@Override
	public byte[] encode(String value) {
		byte[] bytes = new byte[1];
		// "12.0" becomes 12, but "1.5" becomes 15; 200 fits a short and narrows to byte 0xC8,
		// while non-numeric text throws.
		bytes[0] = (byte) Short.parseShort(value.replace(".0", "").replace(".", ""));
		return bytes;
	}
}

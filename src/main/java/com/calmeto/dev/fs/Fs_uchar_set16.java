/*
 * Reads one byte as an int; encoding narrows Misc.forceInt0 of the text to a single byte.
 */
package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

public class Fs_uchar_set16 extends FieldStruct {

	public Fs_uchar_set16() {
		super(8);
	}

	@Override
	public Object decode(byte[] values, int pos) {
		return Net.byte2int(values[pos]);
	}

	@Override
	public byte[] encode(String value) {
		byte[] bytes = new byte[1];
		// Only the low 8 bits are kept, so 300 is written as 0x2C.
		bytes[0] = (byte) Misc.forceInt0(value);
		return bytes;
	}
}

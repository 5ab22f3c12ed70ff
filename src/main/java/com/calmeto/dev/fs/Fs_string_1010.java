/*
 * Decodes a 4-byte text field whose characters are stored swapped in pairs; encoding writes the
 * string's bytes unchanged.
 */
package com.calmeto.dev.fs;

import misc.Misc;

public class Fs_string_1010 extends FieldStruct {

	public Fs_string_1010() {
		super(32);
	}

	@Override
	public Object decode(byte[] values, int pos) {
		String value1 = Misc.trim(new String(values, pos, 1));
		String value2 = Misc.trim(new String(values, pos + 1, 1));
		String value3 = Misc.trim(new String(values, pos + 2, 1));
		String value4 = Misc.trim(new String(values, pos + 3, 1));
		// The order 2,1,4,3 swaps each pair, so bytes "ABCD" decode to "BADC".
		String value = value2 + value1 + value4 + value3;
		// The result is null unless Misc accepts it as readable ASCII.
		return (value != null && Misc.isReadableAscii(value.getBytes())) ? value : null;
	}

	@Override
	public byte[] encode(String value) {
		return value.getBytes();
	}
}

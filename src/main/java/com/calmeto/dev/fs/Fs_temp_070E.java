/*
 * Decodes a 16-bit reading minus 2731, and encodes the integer text as two bytes without adding
 * the offset back.
 */
package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

public class Fs_temp_070E extends FieldStruct {

	public Fs_temp_070E() {
		super(8 * 2);
	}

	@Override
	public final Object decode(byte[] values, int pos) {
		int value = Net.short2int(Net.byte2short(values, pos)) - 2731;
		// Raw 0 gives -2731, which is reported as 0; raw 2981 gives 250.
		return value == -2731 ? 0 : value;
	}

	@Override
	public final byte[] encode(String value) {
		return Net.short2byte((short) Misc.forceInt0(value));
	}

}

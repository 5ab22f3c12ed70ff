/*
 * Decodes a 16-bit raw reading minus 2731.5 as a Double; encoding writes the integer value of the
 * text as two bytes with no offset added back.
 */
package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

public class Fs_temp_0418 extends FieldStruct {

	public Fs_temp_0418() {
		super(8 * 2);
	}

	@Override
	public final Object decode(byte[] values, int pos) {
		// Raw 2981 gives 249.5.
		Double value_double = (Double) (Net.short2int(Net.byte2short(values, pos)) - 2731.5);
		return (value_double == -2731) ? 0 : value_double;
	}

	@Override
	public final byte[] encode(String value) {
		return Net.short2byte((short) Misc.forceInt0(value));
	}

}

/*
 * Decodes a signed number from a 48-bit (six-byte) ASCII field at seek, where a leading '1' means
 * negative.
 */
package com.calmeto.dev.fs;

import misc.Misc;

public class Fs_double_string_Directional extends FieldStruct{

	public Fs_double_string_Directional() {
		super(0x18 * 2);
	}

	@Override
	public Object decode(byte[] dat, int seek) {
		String str =  Misc.trim(new String(dat, seek, bits / 8));
		String symbol = str.substring(0,1);
		String Numerical = str.substring(1);
		if ("1".equals(symbol)) {
			// The negative case returns a negated Double, so "100250" gives -250.0, not a String.
			return -Misc.forceDouble0(Numerical);
		} else {
			return Misc.forceDouble0(Numerical);
		}
	}

	@Override
	public byte[] encode(String val) {
		return val.getBytes();
	}
}

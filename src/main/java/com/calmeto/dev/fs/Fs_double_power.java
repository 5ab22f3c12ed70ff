/*
 * Decodes a signed number from the six ASCII bytes ending at seek, where a leading '1' marks it
 * negative and the rest of the text is the magnitude.
 */
package com.calmeto.dev.fs;

import misc.Misc;

public class Fs_double_power extends FieldStruct {

	public Fs_double_power() {
		super(0);
	}

	@Override
	public Object decode(byte[] dat, int seek) {
		String str = Misc.trim(new String(dat, seek - 6, 6));
		String symbol = str.substring(0, 1);
		String Numerical = str.substring(1);
		if ("1".equals(symbol)) {
			// The negative case returns a String such as "-12.5", while the other case returns a
			// Double.
			return "-" + Misc.forceDouble0(Numerical);
		} else {
			return Misc.forceDouble0(Numerical);
		}
	}

	@Override
	public byte[] encode(String val) {
		return val.getBytes();
	}
}

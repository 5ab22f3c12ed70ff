/*
 * Decodes a signed number from the five ASCII bytes ending at seek, where a leading '1' makes it
 * negative and the remaining text gives the magnitude.
 */
package com.calmeto.dev.fs;

import misc.Misc;

public class Fs_double_string_0922 extends FieldStruct{

	public Fs_double_string_0922() {
		super(0);
	}

	@Override
	public Object decode(byte[] dat, int seek) {
		String str =  Misc.trim(new String(dat, seek - 5,5));
		String symbol = str.substring(0,1);
		String Numerical = str.substring(1);
		if ("1".equals(symbol)) {
			// The negative case returns a String like "-3.0"; the other case returns a Double.
			return "-"+Misc.forceDouble0(Numerical);
		} else {
			return Misc.forceDouble0(Numerical);
		}

	}

	@Override
	public byte[] encode(String val) {
		return val.getBytes();
	}
}

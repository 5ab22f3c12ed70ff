/*
 * Decodes the two bytes at seek as one signed short, returned boxed as a Short; encode returns the
 * string's bytes unchanged.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_date_0216 extends FieldStruct {
	public Fs_date_0216(){super(16);}
	@Override
	public Object decode(byte[] dat, int seek) {
		short byte2short = Net.byte2short(dat, seek);
		return byte2short;
	}

	@Override
	public byte[] encode(String val) {
		return val.getBytes();
	}

}

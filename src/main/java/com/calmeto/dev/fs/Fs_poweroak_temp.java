/*
 * Decodes a 16-bit field as the two-byte value at seek minus 41; encode returns the string's
 * bytes.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_poweroak_temp extends FieldStruct {
	public Fs_poweroak_temp() {
		super(16);
	}

	@Override
	public Object decode(byte[] dat, int seek) {
		return Net.byte2short(dat, seek)-41;
	}

	@Override
	public byte[] encode(String val) {
		return val.getBytes();
	}

}

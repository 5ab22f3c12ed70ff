/*
 * Decodes the two bytes at seek as an integer shifted down by 10000.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_current_0703 extends FieldStruct {
	public Fs_current_0703() {
		super(16);
	}

	@Override
	public Object decode(byte[] dat, int seek) {
		int short2int = Net.short2int(Net.byte2short(dat, seek));
		// A raw 10500 decodes to 500, and 9000 to -1000.
		return short2int - 10000;
	}

	@Override
	public byte[] encode(String val) {
		return val.getBytes();
	}
}

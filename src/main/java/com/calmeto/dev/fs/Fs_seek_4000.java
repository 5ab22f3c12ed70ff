package com.calmeto.dev.fs;

import misc.Net;

/**
 * Converts the 16-bit register at index with Net.short2int and subtracts 4000, so 4215 becomes 215
 * and 0 becomes -4000.
 */
public class Fs_seek_4000 extends FieldStruct {
	public Fs_seek_4000() {
		super(16);
	}

	@Override
	public Object decode(byte[] buf, int index) {
		return Net.short2int(Net.byte2short(buf, index)) - 4000;
	}

	@Override
	public byte[] encode(String value) {
		return value.getBytes();
	}
	
}

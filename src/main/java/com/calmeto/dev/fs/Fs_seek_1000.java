package com.calmeto.dev.fs;

import misc.Net;

/**
 * Reads the signed 16-bit register at index and subtracts 1000, so raw 1250 decodes to 250 and raw
 * 0 decodes to -1000.
 */
public class Fs_seek_1000 extends FieldStruct {
	public Fs_seek_1000() {
		super(16);
	}

	@Override
	public Object decode(byte[] buf, int index) {
		return Integer.valueOf(Net.byte2short(buf, index)) - 1000;
	}

	@Override
	public byte[] encode(String value) {
		return value.getBytes();
	}
}

package com.calmeto.dev.fs;

import misc.Net;

/**
 * Returns the signed 16-bit register at index minus 400, so raw 650 gives 250 and raw 0 gives
 * -400.
 */
public class Fs_seek_400 extends FieldStruct {
	public Fs_seek_400() {
		super(16);
	}

	@Override
	public Object decode(byte[] buf, int index) {
		return Integer.valueOf(Net.byte2short(buf, index)) - 400;
	}

	@Override
	public byte[] encode(String value) {
		return value.getBytes();
	}
}

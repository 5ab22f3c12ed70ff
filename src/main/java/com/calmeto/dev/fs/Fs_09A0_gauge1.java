package com.calmeto.dev.fs;

import misc.Net;

/**
 * Reads the 16-bit value two bytes before cursor and takes the top bit of its first byte as the
 * sign. If set, it returns (65535 - v) * 10, so 65525 gives 100.0; if clear, v * 10, so 12 gives
 * 120.0.
 */
public class Fs_09A0_gauge1 extends FieldStruct {

	public Fs_09A0_gauge1() {
		super(0);
	}

	public Object decode(byte[] value, int cursor) {

		double v = Net.short2int(Net.byte2short(value, cursor - 2));

		// 最高位为符号位
		String substring = Net.byte2BinStr(value[cursor - 2]);
		char bit = substring.charAt(0);
		if ('1' == bit) {
			// 负压
			return  (65535.0 - v) * 10.0;
		}
		if ('0' == bit) {
			// 正压
			return v * 10.0;
		}
		return null;
	}

	@Override
	public byte[] encode(String value) {
		return value.getBytes();
	}
}

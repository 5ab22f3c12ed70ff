package com.calmeto.dev.fs;

import java.util.Arrays;

import misc.Net;

public class Fs_uinthl_0424_ct0103 extends FieldStruct {

	public Fs_uinthl_0424_ct0103() {
		super(4 * 8);
	}

	@Override
	public Object decode(byte[] values, int pos) {
		// The two 16-bit words are joined into an unsigned 32-bit value.
		return Net.int2long(Net.short2int(Net.byte2short(values, pos), Net.byte2short(values, pos + 2)));
	}

	@Override
	public byte[] encode(String value) {
		long l = Long.parseLong(value);
		byte[] bytes = Net.long2byte(l);
		// Values above the unsigned 32-bit range are clamped to FF FF FF FF, values below the int range to 80 00 00 00.
		if (l > 0xFFFFFFFFL) {
			return new byte[] {(byte) 0xff, (byte) 0xff, (byte) 0xff, (byte) 0xff};
		} else if (l < Integer.MIN_VALUE) {
			return new byte[] {(byte) 0x80, 0, 0, 0};
		}

		// This keeps the low 4 bytes of the 8-byte long.
		return Arrays.copyOfRange(bytes, 4, 8);
	}

}

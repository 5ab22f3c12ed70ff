/*
 * Maps a 16-bit register at seek to a status code: 16 when bit 0 is clear and bit 0x40 is set, 0
 * when both are clear, and 1 otherwise.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_enum_device_status_jxznet extends FieldStruct {

	public Fs_enum_device_status_jxznet() {
		super(16);
	}

	@Override
	public Object decode(byte[] dat, int seek) {
		short reg = Net.byte2short(dat, seek);
		byte bit0 = (byte) (reg & 1);
		byte bit6 = (byte) (reg & 0x40);
		if (bit0 == 0 && bit6 != 0)
			return 16;
		if (bit0 == 0 && bit6 == 0)
			return 0;
		if (bit0 != 0 && bit6 == 0)
			return 1;
		return 1;
	}

	@Override
	public byte[] encode(String val) {
		return val.getBytes();
	}

}

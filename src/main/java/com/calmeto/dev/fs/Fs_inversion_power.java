/*
 * Returns the int product of the short 2 bytes before offset, passed through short2int, and the
 * raw signed short 8 bytes before offset.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_inversion_power extends FieldStruct {

	public Fs_inversion_power() {
		super(0);
	}

	@Override
	public Object decode(byte[] srcData, int offset) {
		var v1 = Net.short2int(Net.byte2short(srcData, offset - 2));
		var v2 = Net.byte2short(srcData, offset - 8);

		return v1 * v2;
	}

	@Override
	public byte[] encode(String value) {
		return value.getBytes();
	}

}

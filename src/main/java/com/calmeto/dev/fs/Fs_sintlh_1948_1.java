/*
 * Builds one int with Net.short2int from the registers at index+6 and index, passing the index+6
 * register first. buf must hold at least index+8 bytes.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_sintlh_1948_1 extends FieldStruct {

	public Fs_sintlh_1948_1() {
		super(16);
	}

	@Override
	public Object decode(byte[] buf, int index) {
		return Net.short2int(Net.byte2short(buf, index + 6), Net.byte2short(buf, index));
	}

	@Override
	public byte[] encode(String value) {
		return value.getBytes();
	}
}

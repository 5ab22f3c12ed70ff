/*
 * Returns the register at pos minus 40 as a decimal string, so raw 65 gives "25"; encode returns
 * only the text's bytes.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_sreg_1238 extends FieldStruct {
	public Fs_sreg_1238() {
		super(0x10);
	}

	public Object decode(byte[] src, int pos) {
		short v = Net.byte2short(src, pos);
		return String.valueOf(v - 40);
	}

	@Override
	public byte[] encode(String s) {
		return s.getBytes();
	}
}

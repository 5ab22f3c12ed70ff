/*
 * Returns the register's absolute value, so -25 gives 25; raw -32768 gives 32768 because the short
 * widens to int first.
 */
package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

public class Fs_sreg_abs extends FieldStruct {
	public Fs_sreg_abs() {
		super(0x10);
	}

	public Object decode(byte[] src, int pos) {
		return Math.abs(Net.byte2short(src, pos));
	}

	@Override
	public byte[] encode(String s) {
		return Net.short2byte((short) Misc.int0(s));
	}
}

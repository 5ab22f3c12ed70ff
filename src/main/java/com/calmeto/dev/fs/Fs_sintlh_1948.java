/*
 * Joins the 16-bit registers at index+6 and index into one int with Net.short2int, passing the
 * higher offset first. The bytes from index+2 to index+5 are not read.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_sintlh_1948 extends FieldStruct {

	public Fs_sintlh_1948() {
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

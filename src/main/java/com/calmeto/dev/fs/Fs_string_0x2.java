/*
 * Decodes two bytes as "0x" followed by their hex digits; encode returns the input text's bytes
 * unchanged.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_string_0x2 extends FieldStruct {

	public Fs_string_0x2() {
		super(2 * 8);
	}

	@Override
	public Object decode(byte[] src, int off) {
		return "0x" + Net.byte2HexStr(src, off, 2);
	}

	@Override
	public byte[] encode(String value) {
		return value.getBytes();
	}

}

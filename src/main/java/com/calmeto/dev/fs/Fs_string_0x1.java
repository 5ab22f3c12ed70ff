/*
 * Decodes one byte as "0x" followed by its hex digits; encode returns the input text's bytes
 * unchanged.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_string_0x1 extends FieldStruct {

	public Fs_string_0x1() {
		super(1 * 8);
	}

	@Override
	public Object decode(byte[] src, int off) {
		return "0x" + Net.byte2HexStr(src, off, 1);
	}

	@Override
	public byte[] encode(String value) {
		return value.getBytes();
	}

}

/*
 * Field codec that decodes a two-byte integer and encodes strings as bytes.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_0x050A extends FieldStruct {

	public Fs_0x050A() {
		super(24);
	}

	@Override
	public byte[] encode(String val) {

		return val.getBytes();
	}

	@Override
	public Object decode(byte dat[], int seek) {

		// Byte seek+2 is the high byte and seek+1 the low byte; the byte at seek is skipped.
		int i = Net.byte2short(dat[seek + 2]) * 256 + Net.byte2short(dat[seek + 1]);
		return i;
	}

}

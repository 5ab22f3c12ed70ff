/*
 * Decodes the short at offset as a one-character string. Encodes as a zero byte followed by the
 * value's first byte.
 */
package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

public class Fs_language_02C5 extends FieldStruct {

	public Fs_language_02C5() {
		super(16);
	}

	@Override
	public Object decode(byte[] srcData, int offset) {
		var str = Misc.printf2Str("%c", Net.byte2short(srcData, offset));
		return str;
	}

	@Override
	public byte[] encode(String value) {
		// An empty value makes getBytes()[0] throw ArrayIndexOutOfBoundsException.
		return new byte[] { 0, value.getBytes()[0] };
	}

}

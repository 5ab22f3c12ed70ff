/*
 * Decodes 8 bytes at pos as a long by copying them into a new array for Net.byte2long; encode is
 * inherited.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_uint64_01 extends FieldStruct {

	public Fs_uint64_01() {
		super(8 * 8);
	}

	@Override
	public final Object decode(byte[] values, int pos) {
		byte[] res = new byte[8];
		System.arraycopy(values, pos, res, 0, 8);
		return Net.byte2long(res, 0);
	}

}

/*
 * Decodes an 8-byte serial-number field by taking Net.byte2HexStr's text for those bytes and
 * dropping its first five characters.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_sn_afore_02C2 extends FieldStruct {
	public Fs_sn_afore_02C2() {
		super(8*8);
	}

	@Override
	public final Object decode(byte[] dat, int seek) {
		final String str = Net.byte2HexStr(dat, seek, 8);
		return str.substring(5, str.length());
	}

	@Override
	public byte[] encode(final String val) {
		return val.getBytes();
	}
}

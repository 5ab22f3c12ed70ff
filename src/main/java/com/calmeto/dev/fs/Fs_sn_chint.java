/*
 * Decodes an 8-byte serial-number field as Net.byte2HexStr's text for those bytes, without its
 * first three characters.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_sn_chint extends FieldStruct {
	public Fs_sn_chint() {
		super(8*8);
	}
	@Override
	public final Object decode(byte[] dat, int seek) {
		final String str = Net.byte2HexStr(dat, seek, 8);
		return str.substring(3, str.length());
	}
	@Override
	public byte[] encode(final String val) {
		return val.getBytes();
	}
}

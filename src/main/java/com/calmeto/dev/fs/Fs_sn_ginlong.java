/*
 * Decodes an 8-byte serial number as Net.byte2HexStr's text for those bytes, with its last
 * character dropped.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_sn_ginlong extends FieldStruct {
	public Fs_sn_ginlong() {
		super(8*8);
	}
	@Override
	public final Object decode(byte[] dat, int seek) {
		final String str = Net.byte2HexStr(dat, seek, 8);
		return str.substring(0, str.length()-1);
	}
	@Override
	public byte[] encode(final String val) {
		return val.getBytes();
	}
}

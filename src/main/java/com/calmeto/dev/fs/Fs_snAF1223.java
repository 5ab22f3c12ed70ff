/*
 * Renders the 8 bytes at index with Net.byte2HexStr, keeps the first 15 characters and prefixes
 * "T". No encode override is defined here.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_snAF1223 extends FieldStruct {

	public Fs_snAF1223() {
		super(64);
	}

	@Override
	public Object decode(byte[] buf, int index) {
		return "T"+Net.byte2HexStr(buf, index,8).substring(0, 15);
	}

	
}

/*
 * Decodes a 64-bit field as four two-byte hex pieces; encoding defers to FieldStruct.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_sn_0x026B_01 extends FieldStruct {
	public Fs_sn_0x026B_01() {
		super(64);
	}

	@Override
	public Object decode(byte[] dat, int seek) {
		StringBuffer bst = new StringBuffer();
		String hex1 = Net.byte2HexStr(dat, seek, 2);
		String hex2 = Net.byte2HexStr(dat, seek + 2, 2);
		String hex3 = Net.byte2HexStr(dat, seek + 4, 2);
		String hex4 = Net.byte2HexStr(dat, seek + 6, 2);
		bst.append(hex4);
		bst.append(hex3);
		bst.append(hex2);
		bst.append(hex1);
		// Appending pieces last-to-first then reversing restores their order but flips each
		// piece's digits, so pieces "ab","cd" give "cdab" then "badc".
		bst = bst.reverse();

		return bst;
	}

	@Override
	public byte[] encode(String val) {
		return super.encode(val);
	}

}

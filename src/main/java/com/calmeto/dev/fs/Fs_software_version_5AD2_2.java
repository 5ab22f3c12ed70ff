/*
 * Formats the four bytes at pos as a version string, with their eight hex digits split four and
 * four after a V.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_software_version_5AD2_2 extends FieldStruct {
	public Fs_software_version_5AD2_2() {
		super(0x20);
	}

	public Object decode(byte[] src, int pos) {
		byte[] b = new byte[]{src[pos], src[pos+1], src[pos+2], src[pos+3]};
		// Spaces are stripped so the string is exactly eight hex digits, which the substrings rely
		// on; bytes 01 02 03 04 give V0102.0304.
		String s = Net.byte2HexStrSpace(b, 0, b.length).replaceAll(" ", "");
		// XXXX.XXXX
		return "V"+s.substring(0, 4)+"."+s.substring(4, 8);
	}

	@Override
	public byte[] encode(String s) {
		return s.getBytes();
	}
}

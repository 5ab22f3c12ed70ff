/*
 * Decodes the signed register at pos as an int, except that a raw value of 0x8000 yields "--";
 * encode returns the text's bytes.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_sreg_8000 extends FieldStruct {
	public Fs_sreg_8000() {
		super(0x10);
	}

	public final Object decode(byte[] src, int pos) {
		if (Net.short2int(Net.byte2short(src, pos)) == 0x8000) {
			return "--";
		}

		return (int) Net.byte2short(src, pos);
	}

	public final byte[] encode(String s) {
		return s.getBytes();
	}
}

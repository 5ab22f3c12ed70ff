/*
 * Applies an offset of 1000: decode subtracts it from the register and encode adds it back.
 */
package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

public class Fs_sreg_1000 extends FieldStruct {
	public Fs_sreg_1000() {
		super(0x10);
	}

	public Object decode(byte[] src, int pos) {
		return Net.byte2short(src, pos) - 1000;
	}

	@Override
	public byte[] encode(String s) {
		// Text 25 is written as register 1025; non-numeric text makes Integer.parseInt throw.
		return Net.short2byte((short) Misc.forceInt0(""+(Integer.parseInt(s)+1000)));
	}
}

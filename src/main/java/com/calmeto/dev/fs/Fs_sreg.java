/*
 * Reads the register at pos as a signed int and writes the parsed text back as one 16-bit
 * register.
 */
package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

public class Fs_sreg extends FieldStruct {
	public Fs_sreg() {
		super(0x10);
	}

	public Object decode(byte[] src, int pos) {
		return (int) Net.byte2short(src, pos);
	}

	@Override
	public byte[] encode(String s) {
		return Net.short2byte((short) Misc.int0(s));
	}
}

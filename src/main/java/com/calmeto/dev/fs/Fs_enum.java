/*
 * Decodes one two-byte word as an int, and encodes a string by parsing it with forceInt0 and
 * writing a short.
 */
package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

public class Fs_enum extends FieldStruct {

	public Fs_enum() {
		super(16);
	}

	@Override
	public Object decode(byte[] dat, int seek) {
		return Net.short2int(Net.byte2short(dat, seek));
	}

	@Override
	public byte[] encode(String val) {
		// The cast keeps only the low 16 bits, so 70000 becomes 4464.
		short ureg = (short) Misc.forceInt0(val);

		return Net.short2byte(ureg);
	}
}

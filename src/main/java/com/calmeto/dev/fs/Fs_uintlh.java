/*
 * Combines the 16-bit words at seek+2 and seek into one value, passing the word at seek+2 to
 * Net.short2int first.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_uintlh extends FieldStruct  {
	public Fs_uintlh() {
		super(32);
	}

	@Override
	public Object decode(byte[] dat, int seek) {
		return Net.int2long(Net.short2int(Net.byte2short(dat,seek+2),Net.byte2short(dat,seek)));
	}

	@Override
	public byte[] encode(String val) {
		return val.getBytes();
	}
}

/*
 * Decodes the four bytes at seek through Net.h2l_int and widens them to long; encoding returns the
 * string's bytes.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_uinthost extends FieldStruct  {
	
	public Fs_uinthost() {
		super(32);
	}

	@Override
	public Object decode(byte[] dat, int seek) {
		return Net.int2long(Net.h2l_int(Net.byte2int(dat,seek)));
	}

	@Override
	public byte[] encode(String val) {
		return val.getBytes();
	}
}

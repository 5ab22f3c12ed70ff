/*
 * Decodes a value from two two-byte halves, each passed through Net.h2l_short, then subtracts
 * 30000.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_current_0C05_01 extends FieldStruct {
	public Fs_current_0C05_01(){super(32);}
	@Override
	public Object decode(byte[] dat, int seek) {
		// The half at seek+2 is given to Net.short2int first, then the half at seek.
		return Net.int2long(Net.short2int(Net.h2l_short(Net.byte2short(dat, seek + 2)), Net.h2l_short(Net.byte2short(dat, seek)))) - 30000;
	}

	@Override
	public byte[] encode(String val) {
		return val.getBytes();
	}

}

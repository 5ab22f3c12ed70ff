/*
 * Decodes four bytes through Net.h2l_int, and encodes a number string as four bytes. The encoding
 * is the reverse of Net.int2byte's output.
 */
package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

public class Fs_uinthost_set extends FieldStruct  {
	public Fs_uinthost_set() {
		super(32);
	}

	@Override
	public Object decode(byte[] dat, int seek) {
		return Net.int2long(Net.h2l_int(Net.byte2int(dat,seek)));
	}

	@Override
	public byte[] encode(String val) {
		int ureg = Misc.forceInt0(val);
		byte[] bt = Net.int2byte(ureg);
		// Reverses the byte order, so bt {a,b,c,d} becomes {d,c,b,a}.
		byte[] bc = new byte[4];
		bc[0] = bt[3];
		bc[1] = bt[2];
		bc[2] = bt[1];
		bc[3] = bt[0];
		return bc;
	}
	
}

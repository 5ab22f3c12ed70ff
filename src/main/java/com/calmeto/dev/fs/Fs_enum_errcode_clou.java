/*
 * Decodes a short at seek, keeping zero as zero and adding 9 to any other value; for example, 3
 * decodes as 12.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_enum_errcode_clou extends FieldStruct {

	public Fs_enum_errcode_clou() {
		super(16);
	}

	@Override
	public Object decode(byte[] dat, int seek) {
		int val = Net.short2int(Net.byte2short(dat, seek));
		return val == 0 ? 0 : val + 9;
	}

	@Override
	public byte[] encode(String val) {
		return val.getBytes();
	}

}

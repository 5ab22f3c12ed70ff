package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

public class Fs_sreg_400 extends FieldStruct {
	public Fs_sreg_400() {
		super(0x10);
	}

	public Object decode(byte[] src, int pos) {
		return Net.byte2short(src, pos) - 400;
	}

	@Override
	public byte[] encode(String s) {
		// The 400 offset is added back here, so decode(encode(x)) gives x.
		return Net.short2byte((short) (Misc.forceInt0(s) + 400));
	}
}

package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

public class Fs_sreg_ctb_4096 extends FieldStruct {
	public Fs_sreg_ctb_4096() {
		super(0x10);
	}

	public Object decode(byte[] src, int pos) {
		// A raw 0 throws ArithmeticException. For example, raw 1024 gives 4, and anything above
		// 4096 gives 0.
		return 4096 / Net.byte2short(src, pos);
	}

	@Override
	public byte[] encode(String s) {
		return Net.short2byte((short) Misc.forceInt0(s));
	}
}

package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

public class Fs_sreg_ctb_4096 extends FieldStruct {
	public Fs_sreg_ctb_4096() {
		super(0x10);
	}

	public Object decode(byte[] src, int pos) {
		// A raw 0 gives 0. For example, raw 1024 gives 4, and anything above
		// 4096 gives 0.
		int raw = Net.byte2short(src, pos);
		return raw == 0 ? 0 : 4096 / raw;
	}

	@Override
	public byte[] encode(String s) {
		return Net.short2byte((short) Misc.forceInt0(s));
	}
}

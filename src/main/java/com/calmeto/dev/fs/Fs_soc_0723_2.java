package com.calmeto.dev.fs;

import misc.Net;

public class Fs_soc_0723_2 extends FieldStruct {
	public Fs_soc_0723_2() {
		super(0x10);
	}

	public Object decode(byte[] src, int pos) {
		double xl = Net.short2int(Net.byte2short(src, pos));
		// The high register is read at pos + 2, right after the low register. A zero
		// there divides by zero and rounds NaN to 0.
		double xh = Net.short2int(Net.byte2short(src, pos + 2));
		
		// ratio of the two registers as a rounded percentage
		double v = xl / xh;
		return Math.round(v * 100);
	}

	public byte[] encode(String s) {
		return s.getBytes();
	}
}

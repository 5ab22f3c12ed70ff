/*
 * Sums the four consecutive 16-bit registers in the eight bytes before index. The short results
 * are sign-extended to int without Net.short2int, so a register read as negative lowers the total.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_pvoutputpower_1948 extends FieldStruct {

	public Fs_pvoutputpower_1948() {
		super(0);
	}

	@Override
	public Object decode(byte[] buf, int index) {
		int a = Net.byte2short(buf, index-2);
		int b = Net.byte2short(buf, index-4);
		int c = Net.byte2short(buf, index-6);
		int d = Net.byte2short(buf, index-8);
		return a+b+c+d;
	}

	@Override
	public byte[] encode(String value) {
		return value.getBytes();
	}
	
}

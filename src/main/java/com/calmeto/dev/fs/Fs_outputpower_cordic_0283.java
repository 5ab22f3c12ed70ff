/*
 * Sums three consecutive 16-bit registers at seek+22, seek+24 and seek+26, each passed through
 * Net.short2int, so this field reads ahead of seek rather than behind it.
 */
package com.calmeto.dev.fs;

import misc.Net;

//总输出功率（三个寄存器之和）
public class Fs_outputpower_cordic_0283 extends FieldStruct {

	public Fs_outputpower_cordic_0283() {
		super(16);
	}

	@Override
	public Object decode(byte[] dat, int seek) {
		int power1 = Net.short2int(Net.byte2short(dat, seek + 22));
		int power2 = Net.short2int(Net.byte2short(dat, seek + 24));
		int power3 = Net.short2int(Net.byte2short(dat, seek + 26));
		return power1 + power2 + power3;
	}

	@Override
	public byte[] encode(String val) {
		return val.getBytes();
	}
}

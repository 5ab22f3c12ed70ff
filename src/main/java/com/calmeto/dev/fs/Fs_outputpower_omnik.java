/*
 * Sums the registers at seek-8, seek-6 and seek-4 taken straight from Net.byte2short, so each is a
 * signed short widened to int; for example -10, 20 and 30 give 40.
 */
package com.calmeto.dev.fs;

import misc.Net;

//总功率（三个寄存器之和）
public class Fs_outputpower_omnik extends FieldStruct {

	public Fs_outputpower_omnik() {
		super(16);
	}

	@Override
	public Object decode(byte[] dat, int seek) {
		int power1 = Net.byte2short(dat, seek-4);
		int power2 = Net.byte2short(dat, seek-6);
		int power3 = Net.byte2short(dat, seek-8);
		return power1 + power2 + power3;
	}

	@Override
	public byte[] encode(String val) {
		return val.getBytes();
	}
}

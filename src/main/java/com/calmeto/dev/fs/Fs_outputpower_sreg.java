/*
 * Returns the register ending at seek as a signed value, because casting the short to int keeps
 * its sign, so a negative reading stays negative.
 */
package com.calmeto.dev.fs;

import misc.Net;

/**
 * 输出总功率（有符号寄存器）
 * @declaration Fs_outputpower_sreg.java
 */
public class Fs_outputpower_sreg extends FieldStruct {

	public Fs_outputpower_sreg() {
		super(0);
	}

	@Override
	public Object decode(byte[] dat, int seek) {
		return (int)Net.byte2short(dat, seek-2);
	}

	@Override
	public byte[] encode(String val) {
		return val.getBytes();
	}
}

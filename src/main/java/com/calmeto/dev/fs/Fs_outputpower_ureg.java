/*
 * Returns the single register just before seek, passed through Net.short2int; encode returns the
 * string's default-charset bytes.
 */
package com.calmeto.dev.fs;

import misc.Net;

//输出总功率（无符号寄存器）
public class Fs_outputpower_ureg extends FieldStruct {

	public Fs_outputpower_ureg() {
		super(0);
	}

	@Override
	public Object decode(byte[] dat, int seek) {
		return Net.short2int(Net.byte2short(dat, seek-2));
	}

	@Override
	public byte[] encode(String val) {
		return val.getBytes();
	}
}

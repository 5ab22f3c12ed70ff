/*
 * Reads the register just before seek and passes it through Net.h2l_short and then Net.short2int
 * before returning it as an int.
 */
package com.calmeto.dev.fs;

import misc.Net;

//输出总功率（无符号寄存器，高低字节交换）
public class Fs_outputpower_ureghost extends FieldStruct {

	public Fs_outputpower_ureghost() {
		super(0);
	}

	@Override
	public Object decode(byte[] dat, int seek) {
		return Net.short2int(Net.h2l_short(Net.byte2short(dat, seek-2)));
	}

	@Override
	public byte[] encode(String val) {
		return val.getBytes();
	}
}

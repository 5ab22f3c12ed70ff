/*
 * Joins the two-byte words at seek and seek+2 into one signed 32-bit int, with the word at seek
 * passed to Net.short2int first.
 */
package com.calmeto.dev.fs;

import misc.Net;

/**
 * 按dsp格式有符号32位数字，需将2个连续16b进行组合成32b*/
public class Fs_sinthl extends FieldStruct{

	public Fs_sinthl() {
		super(32);
	}

	@Override
	public Object decode(byte[] dat, int seek) {
        return Net.short2int(Net.byte2short(dat,seek),Net.byte2short(dat,seek+2));
	}

	@Override
	public byte[] encode(String val) {
		return val.getBytes();
	}

}

/*
 * Does the same 32-bit join as Fs_sinthl with the word order swapped: the word at seek+2 is passed
 * to Net.short2int first.
 */
package com.calmeto.dev.fs;

import misc.Net;

/**
 * 按dsp格式有符号32位数字，需将2个连续16b进行组合成32b*/
public class Fs_sintlh extends FieldStruct{

	public Fs_sintlh() {
		super(32);
	}

	@Override
	public Object decode(byte[] dat, int seek) {
        return Net.short2int(Net.byte2short(dat,seek+2),Net.byte2short(dat,seek));
	}

	@Override
	public byte[] encode(String val) {
		return val.getBytes();
	}

}

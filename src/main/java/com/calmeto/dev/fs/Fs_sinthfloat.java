/*
 * Joins the two-byte words at seek and seek+2 into 32 bits and reads those bits as an IEEE 754
 * float, so bits 0x3F800000 give 1.0.
 */
package com.calmeto.dev.fs;

import misc.Net;

/**
 * 按dsp格式有符号32位数字，需将2个连续16b进行组合成32b，然后再转换成float
 *
 */
public class Fs_sinthfloat extends FieldStruct{

	public Fs_sinthfloat() {
		super(32);
	}

	@Override
	public Object decode(byte[] dat, int seek) {
        return Float.intBitsToFloat(Net.short2int(Net.byte2short(dat,seek),Net.byte2short(dat,seek+2)));
	}

	@Override
	public byte[] encode(String val) {
		return val.getBytes();
	}

}

/*
 * Decodes the 16-bit register at seek and chooses how to read it from the frame byte at index 4.
 */
package com.calmeto.dev.fs;

import misc.Net;

//总输出功率
public class Fs_outputpower_litto extends FieldStruct {

	public Fs_outputpower_litto() {
		super(16);
	}
	
	@Override
	public Object decode(byte[] dat, int seek) {
		int slaveid = Net.byte2int(dat[4]);
		short power = Net.byte2short(dat, seek);
		// From 209 up, the register goes through Net.short2int. Below that it stays signed, and
		// anything under 1, such as -5, becomes 0.
		return slaveid >= 209
				? Net.short2int(power)
				: power < 1 ? 0 : (int)power;
	}

	@Override
	public byte[] encode(String val) {
		return val.getBytes();
	}
}

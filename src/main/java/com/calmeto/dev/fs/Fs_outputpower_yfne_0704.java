/*
 * Reads two 32-bit words at seek-8 and seek-4, reinterprets each as an IEEE 754 float with
 * Float.intBitsToFloat, and returns their float sum.
 */
package com.calmeto.dev.fs;

import misc.Net;

//逆变器总功率（两个浮点值之和）
public class Fs_outputpower_yfne_0704 extends FieldStruct {

	public Fs_outputpower_yfne_0704() {
		super(0);
	}

	@Override
	public Object decode(byte[] dat, int seek) {
		float d1 = Float.intBitsToFloat(Net.byte2int(dat, seek-4));
		float d2 = Float.intBitsToFloat(Net.byte2int(dat, seek-8));
		return d1 + d2;
	}

	@Override
	public byte[] encode(String val) {
		return val.getBytes();
	}
}

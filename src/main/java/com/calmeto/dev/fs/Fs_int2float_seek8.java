/*
 * Adds two floats taken from the raw int bits at offset and at offset-8, with no byte reversal and
 * no fill-pattern check.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_int2float_seek8 extends FieldStruct {

	public Fs_int2float_seek8() {
		super(0);
	}

	@Override
	public Object decode(byte[] srcData, int offset) {
		return Float.intBitsToFloat(Net.byte2int(srcData, offset))
				+ Float.intBitsToFloat(Net.byte2int(srcData, offset - 8));
	}

	@Override
	public byte[] encode(String value) {
		return value.getBytes();
	}

}

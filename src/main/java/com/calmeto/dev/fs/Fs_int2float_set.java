/*
 * Reads and writes one float as its raw int bits at offset, so encode and decode mirror each
 * other. There is no reversal or fill check.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_int2float_set extends FieldStruct {

	public Fs_int2float_set() {
		super(32);
	}

	@Override
	public Object decode(byte[] srcData, int offset) {
		int grid_frq = Net.byte2int(srcData, offset);
		return Float.intBitsToFloat(grid_frq);
	}

	@Override
	public byte[] encode(String value) {
		// parseFloat throws NumberFormatException for non-numeric text.
		float data = Float.parseFloat(value);
		return Net.int2byte(Float.floatToIntBits(data));
	}

}

/*
 * Decodes a 4-byte field as the 32-bit value at the offset, widened to long and multiplied by the
 * two 16-bit values read 76 and 78 bytes further on.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_uinthl_0424_ct01 extends FieldStruct {

	public Fs_uinthl_0424_ct01() {
		super(4 * 8);
	}

	@Override
	public byte[] encode(String valStr) {
		return valStr.getBytes();
	}

	@Override
	public Object decode(byte[] dat, int offset) {
		return Net.int2long(Net.short2int(Net.byte2short(dat, offset), Net.byte2short(dat, offset + 2)))
				* Net.short2int(Net.byte2short(dat, offset + 76)) * Net.short2int(Net.byte2short(dat, offset + 78));
	}
}

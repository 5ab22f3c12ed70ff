package com.calmeto.dev.fs;

import misc.Net;

/**
 * The product is done in int arithmetic, so large operands wrap rather than widen.
 */
public class Fs_sinthl_0424_ct19 extends FieldStruct {

	public Fs_sinthl_0424_ct19() {
		super(32);
	}

	@Override
	public Object decode(byte[] buf, int index) {
		// 32-bit value times the product of two preceding 16-bit registers
		return Net.short2int(Net.byte2short(buf, index), Net.byte2short(buf, index + 2)) * (Net.short2int(Net.byte2short(buf, index -6)) * Net.short2int(Net.byte2short(buf, index -8)));
	}
	
	@Override
	public byte[] encode(String value) {
		return value.getBytes();
	}
	
}

/*
 * Stores a value in units of 20 as a 16-bit word. Encoding divides by 20 with truncation, e.g. 130
 * becomes 6, and decoding multiplies back to 120.
 */
package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

public class Fs_view_20 extends FieldStruct {
	public Fs_view_20() {
		super(16);
	}
	
	@Override
	public byte[] encode(String elementValue) {
		return Net.short2byte((short)(Misc.forceInt0(elementValue)/20));
	}
	
	@Override
	public Object decode(byte[] data, int offset_B2) {
		return Net.byte2short(data, offset_B2) * 20;
	}

}

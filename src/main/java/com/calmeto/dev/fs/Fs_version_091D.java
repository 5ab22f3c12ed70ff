/*
 * Decodes a signed 16-bit value as a version with two decimals, e.g. 123 gives "V1.23". Encoding
 * returns the string's bytes.
 */
package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

public class Fs_version_091D extends FieldStruct {
	public Fs_version_091D() {
		super(16);
	}
	
	@Override
	public byte[] encode(String elementValue) {
		return elementValue.getBytes();
	}
	
	@Override
	public Object decode(byte[] data, int offset_B2) {
		return Misc.printf2Str("V%.2f", Net.byte2short(data, offset_B2) / 100d);
		
	}

}

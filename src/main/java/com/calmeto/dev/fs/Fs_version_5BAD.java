/*
 * Decodes a signed 16-bit value as a version with one decimal, e.g. 23 gives "V2.3". Encoding
 * returns the string's bytes.
 */
package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

public class Fs_version_5BAD extends FieldStruct {
	public Fs_version_5BAD() {
		super(16);
	}
	
	@Override
	public byte[] encode(String elementValue) {
		return elementValue.getBytes();
	}
	
	@Override
	public Object decode(byte[] data, int offset_B2) {
		return Misc.printf2Str("V%.1f", Net.byte2short(data, offset_B2) / 10d);
	}

}

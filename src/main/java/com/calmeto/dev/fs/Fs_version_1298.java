/*
 * Decodes four consecutive 16-bit words at byte offsets 0, 2, 4 and 6, and joins them as signed
 * decimals separated by "~", e.g. "1~2~-1~300". Encoding returns the string's bytes.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_version_1298 extends FieldStruct {
	public Fs_version_1298(){
		super(64);
	}
	
	@Override
	public byte[] encode(String elementValue) {
		return elementValue.getBytes();
	}
	
	@Override
	public Object decode(byte[] data, int offset_B2) {
		return Net.byte2short(data, offset_B2) + "~" + Net.byte2short(data, offset_B2+2) + 
				"~" + Net.byte2short(data, offset_B2+4) + "~" + Net.byte2short(data, offset_B2+6);
	}
}

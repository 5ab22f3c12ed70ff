/*
 * Decodes two consecutive 16-bit words into a version of eight single-digit parts, one per nibble
 * with the high nibble first, joined as "a.b.c.d-e.f.g.h". Encoding returns the string's bytes.
 */
package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

/**
 * 
 * ver: 2.2.1.2-1.1.8.2
 **/
public class Fs_version_0200 extends FieldStruct {
	public Fs_version_0200(){
		super(32);
	}
	
	@Override
	public byte[] encode(String elementValue) {
		return elementValue.getBytes();
	}
	
	@Override
	public Object decode(byte[] data, int offset_B2) {
		int verInt1 = Net.byte2short(data, offset_B2);
		int verInt2 = Net.byte2short(data, offset_B2 + 2);
		
		// The mask after each shift keeps a sign-extended negative short out of the top nibble,
		// e.g. 0x2212 gives 2, 2, 1, 2.
		int V0 = (verInt1 >> 12) & 0xF;
		int V1 = (verInt1 >> 8) & 0xF;
		int V2 = (verInt1 >> 4) & 0xF;
		int V3 = (verInt1 >> 0) & 0xF;
		
		int V4 = (verInt2 >> 12) & 0xF;
		int V5 = (verInt2 >> 8) & 0xF;
		int V6 = (verInt2 >> 4) & 0xF;
		int V7 = (verInt2 >> 0) & 0xF;
		
		String verFmt = Misc.printf2Str("%d.%d.%d.%d-%d.%d.%d.%d", V0, V1, V2, V3, V4, V5, V6, V7);
		
		return verFmt;
	}
}

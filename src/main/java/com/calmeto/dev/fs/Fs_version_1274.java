package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

public class Fs_version_1274 extends FieldStruct {
	public Fs_version_1274() {
		super(32);
	}
	
	@Override
	public byte[] encode(String elementValue) {
		return elementValue.getBytes();
	}
	
	@Override
	public Object decode(byte[] data, int offset_B2) {
		int verInt1 = Net.short2int(Net.byte2short(data, offset_B2));
		int verInt2 = Net.short2int(Net.byte2short(data, offset_B2 + 2));

		// Masking with 0xFF keeps each part within 0 to 255, whatever the word's sign.
		int V0 = (verInt1 >> 8) & 0xFF;
		int V1 = (verInt1 >> 0) & 0xFF;
		int V2 = (verInt2 >> 8) & 0xFF;
		int V3 = (verInt2 >> 0) & 0xFF;
		
		String verFmt = Misc.printf2Str("V %01d.%01d.%01d.%01d", V0, V1, V2, V3);
		
		return verFmt;
	}
}

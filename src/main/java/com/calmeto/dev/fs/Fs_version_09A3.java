package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

public class Fs_version_09A3 extends FieldStruct {
	public Fs_version_09A3(){
		super(16);
	}
	
	@Override
	public Object decode(byte[] data, int offset_B2) {
		int ver = Net.short2int(Net.byte2short(data, offset_B2));
		
		int V0 = (ver >> 12) & 0xF;
		int V1 = (ver >> 8) & 0xF;
		int V2 = (ver >> 4) & 0xF;
		int V3 = (ver >> 0) & 0xF;
		
		String verFmt = Misc.printf2Str("V%d.%d.%d.%d", V0, V1, V2, V3);
		
		return verFmt;
	}

}

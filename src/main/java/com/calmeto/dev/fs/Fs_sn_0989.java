package com.calmeto.dev.fs;

import misc.Net;

public class Fs_sn_0989 extends FieldStruct{

	public Fs_sn_0989() {
		super(0);
	}
	
	
	@Override
	public final Object decode(byte[] data, int off)
	{
		// SN from the five registers before the offset, each as four decimal digits

        String sn = "";

		// Reads backwards from off: offsets off-10, off-8, off-6, off-4 and off-2, so off must be
		// at least 10.
		for(int i = 10;i>0 ;i-=2) {
			String tmp = Integer.toString(Net.short2int(Net.byte2short(data, off - i)));
			int lingCnt = 4 - tmp.length();
			for (int j = 0; j < lingCnt; j++) {
				tmp = 0 + tmp;
			}
			sn = sn + tmp;
		}
        
        // Five four-digit parts give at least 20 characters; only the first 14 are kept.
        return sn.substring(0,14);
	}

	@Override
	public byte[] encode(String val)
	{
		return val.getBytes();
	}

}

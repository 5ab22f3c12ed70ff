package com.calmeto.dev.fs;

import misc.Net;

public class Fs_sn_0989view extends FieldStruct{

	public Fs_sn_0989view() {
		super(0);
	}

	@Override
	public final Object decode(byte[] data, int off)
	{
		// SN from the five registers before the offset, each as four decimal digits

        String sn = "";
		// Same reading as Fs_sn_0989: five registers ending just before off, so off must be at
		// least 10.
		for(int i = 10;i>0 ;i-=2){
			String tmp= Integer.toString(Net.short2int(Net.byte2short(data, off-i)));
			int lingCnt = 4 - tmp.length();
			for (int j = 0; j < lingCnt; j++) {
				tmp = 0 + tmp ;
			}
			sn = sn + tmp ;
		}
        
        // Keeps the first 18 of the 20 or more digits.
        return sn.substring(0,18);
	}

	@Override
	public byte[] encode(String val)
	{
		return val.getBytes();
	}

}

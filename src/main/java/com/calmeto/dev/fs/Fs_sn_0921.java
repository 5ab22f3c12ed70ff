package com.calmeto.dev.fs;

import misc.Net;

public class Fs_sn_0921 extends FieldStruct {

	public Fs_sn_0921() {
		super(64);
	}
	
	/**
	 * Concatenates four registers as decimal; a value shorter than four digits gets one leading zero.
	 */
	@Override
	public final Object decode(byte[] data, int off)
	{
		StringBuffer sbsb = new StringBuffer();
		int l = 0;
		// Eight bytes at off make four 16-bit registers, stepped two bytes at a time.
		int introductionlen = 8;
		for(int i = 0;i<introductionlen ;i+=2){
			l = Net.short2int(Net.byte2short(data, off+i));
			String tmp= new StringBuilder(String.valueOf(l)).toString();
			// Only one zero is added, so 7 becomes "07", not "0007"; the result can be shorter
			// than 16 digits.
			if (tmp.length()<4) {
				tmp = '0'+tmp;
			}
			sbsb.append(tmp);
		}
		// Returns the StringBuffer itself, not a String.
		return sbsb;
	}

	@Override
	public byte[] encode(String val)
	{
		return val.getBytes();
	}

}

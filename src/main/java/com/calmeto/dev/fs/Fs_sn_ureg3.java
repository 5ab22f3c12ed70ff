/*
 * Joins two 16-bit registers as decimal, with the second left-padded with zeros to five digits.
 * For example, 12 and 345 give "1200345".
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_sn_ureg3 extends FieldStruct {

	public Fs_sn_ureg3() {
		super(32);
	}
	
	/**
	 * First register as decimal followed by the second, zero-padded to five digits.
	 */
	@Override
	public Object decode(byte[] data, int off) {
		String sn = "";
		String str1 = Integer.toString(Net.short2int(Net.byte2short(data, off)));
		String str2 = Integer.toString(Net.short2int(Net.byte2short(data, off+2)));
		StringBuffer sb = new StringBuffer();
		sb.append(str1);
		// A second value of five or more digits gets no zeros.
		for(int i = 0;i<5-str2.length();i++){
			sb.append("0");
		}
		sb.append(str2);
		
		sn = sb.toString();
		return sn;
	}

	@Override
	public byte[] encode(String val) {
		return val.getBytes();
	}

}

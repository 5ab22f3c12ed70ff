package com.calmeto.dev.fs;

import misc.Net;

/**
 * 获取设备的产品型号
 */
public class Fs_product_name extends FieldStruct {
	public Fs_product_name() {
		super(16*12);
	}

	@Override
	public Object decode(byte[] dat, int seek) {
		StringBuffer s1 = new StringBuffer();
		// bits is 192 here, so bits/16 gives 12 characters, one from each 2-byte register.
		for(int i = 0; i < bits/16; i++) {
			int i1 = Net.byte2short(dat, seek+2*i);
			if (i1 != 0){
				char c1 = (char) i1;
				s1.append(c1);
			}else{
				s1.append(" ");
			}
		}
		// Returns the StringBuffer itself rather than a String; callers see it only as an Object.
		return s1;
	}

	@Override
	public byte[] encode(String val) {
		return val.getBytes();
	}
}

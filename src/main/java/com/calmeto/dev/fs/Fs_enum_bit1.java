/*
 * Returns bit 0 of the byte after seek as 1 or 0.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_enum_bit1 extends FieldStruct {

	public Fs_enum_bit1() {
		super(8);
	}

	public Object decode(byte[] dat, int seek) {
		int x = Net.byte2int(dat[seek + 1]);
		String srt = Integer.toBinaryString(x);
		int y = 8 - srt.length();
		for(int i=0;i<y;i++) {
			srt = "0" + srt;
		}
		// Padding to eight digits puts the lowest bit at index 7.
		if("1".equals(srt.substring(7))) return 1;
		else return 0;
	}

}

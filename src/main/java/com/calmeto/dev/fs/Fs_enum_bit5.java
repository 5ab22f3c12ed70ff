/*
 * Returns bit 4 of the byte after seek as 1 or 0, and encodes a value as one byte.
 */
package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

public class Fs_enum_bit5 extends FieldStruct {

	public Fs_enum_bit5() {
		super(8);
	}

	public Object decode(byte[] dat, int seek) {
		int x = Net.byte2int(dat[seek + 1]);
		String srt = Integer.toBinaryString(x);
		int y = 8 - srt.length();
		for(int i=0;i<y;i++) {
			srt = "0" + srt;
		}
		// Index 3 is bit 4; e.g. 16 pads to "00010000" and returns 1.
		if("1".equals(srt.substring(3,4))) return 1;
		else return 0;
	}

	@Override
	public byte[] encode(String val) {
		return new byte[] { (byte)Misc.forceInt0(val) };
	}
}

/*
 * Decodes two bytes, taken from the array's hex text, into a big-endian value scaled by 0.1.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_data_x256 extends FieldStruct {
	public Fs_data_x256(){super(16);}
	@Override
	public Object decode(byte[] dat, int seek) {
		String hexString = Net.byte2HexStr(dat);
		// Here seek counts hex characters, two per byte, not bytes.
		String s1 = hexString.substring(seek, seek + 2);
		String s2 = hexString.substring(seek + 2, seek + 4);
		// Hex "1A2B" gives 26*256+43 = 6699, returned as the double 669.9.
		int height = Integer.parseInt(s1,16)*256+Integer.parseInt(s2,16);
		return (height)*0.1;
	}
}

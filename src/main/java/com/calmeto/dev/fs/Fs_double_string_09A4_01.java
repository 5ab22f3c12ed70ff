/*
 * Multiplies the two-character number just before i by 6 and by the four-character number starting
 * 33 bytes before i, so 2 and 10 give 120.0.
 */
package com.calmeto.dev.fs;

import misc.Misc;

public class Fs_double_string_09A4_01 extends FieldStruct {

	public Fs_double_string_09A4_01() {
		super(0);
	}

	@Override
	public Object decode(byte[] bytes, int i) {
		double hiRs = 0;
		double rs = 0;
		
		String s = Misc.trim(new String(bytes, i-2, 2));
		
		// Readable text that is not numeric still makes Double.parseDouble throw
		// NumberFormatException.
		if (s != null && Misc.isReadableAscii(s.getBytes())) {
			rs = Double.parseDouble(s);
		}
		
		// When this check fails, hiRs stays 0, so the whole result is 0.
		if(i-31 > 0)
		{
			String sss = Misc.trim(new String(bytes, i-33, 4));
			if (sss != null && Misc.isReadableAscii(sss.getBytes())) {
				hiRs = Double.parseDouble(sss);
			}
		}
		return rs*6*hiRs;
	}

	@Override
	public byte[] encode(String s) {
		return s.getBytes();
	}
}

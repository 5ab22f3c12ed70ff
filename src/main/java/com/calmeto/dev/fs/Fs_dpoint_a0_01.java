/*
 * Decodes bits / 8 characters at i as a double; encode turns decimal text into a string of at
 * least four digits.
 */
package com.calmeto.dev.fs;

import misc.Misc;

public class Fs_dpoint_a0_01 extends FieldStruct {

	public Fs_dpoint_a0_01() {
		super(4 << 3);
	}

	@Override
	public Object decode(byte[] bytes, int i) {
		return Misc.forceDouble0(Misc.trim(new String(bytes, i, bits / 8)));
	}

	@Override
	public byte[] encode(String s) {

		// Only the first dot is removed, so "1.5" becomes "15" and then the padding makes it
		// "0015"; texts of four or more characters are left as they are.
		int idx = s.indexOf(".");
		if (idx != -1) {
			s = s.substring(0, idx) + s.substring(idx + 1);
		}

		if(s.length() < 4 && s.length() <= 4)
		{
			// left-pad with zeros to four digits
			int pad = 4 - s.length();
			for(int x = 0; x < pad; x++)
			{
				s = "0" + s;
			}
		}
		return s.getBytes();
	}
}

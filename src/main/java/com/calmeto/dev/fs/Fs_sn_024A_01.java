/*
 * Decodes a 256-bit field from its hex text, four digits at a time, one character per group;
 * encoding returns the string's bytes.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_sn_024A_01 extends FieldStruct {
	public Fs_sn_024A_01() {
		super(256);
	}

	@Override
	public Object decode(byte[] dat, int seek) {
		String str = Net.byte2HexStr(dat, seek, 32);
		StringBuffer sb = new StringBuffer();
		int temp = 0;
		for (int i = 0; i < str.length(); i = i + 4) {
			String s = str.substring(i, i + 4);
			temp = Integer.parseInt(s, 16);
			// Values 1 to 19 keep only the last hex digit, so 0x0005 gives "5".
			if ((temp > 0) & (temp < 20)) {
				sb.append(s.substring(3));
			} else if (temp == 0) {
				sb.append("0");
			} else {
				sb.append((char) temp);
			}
		}

		return sb;
	}

	@Override
	public byte[] encode(String val) {
		return val.getBytes();
	}
}

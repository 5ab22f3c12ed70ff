/*
 * Decodes a 208-bit field as text, taking each byte's hex pair as a character code; encoding
 * returns the string's bytes.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_sn_092B extends FieldStruct {
	public Fs_sn_092B() {
		super(208);
	}

	@Override
	public Object decode(byte[] dat, int seek) {
		String str = Net.byte2HexStr(dat, seek, 26);
		StringBuffer sb = new StringBuffer();
		int temp = 0;
		for (int i = 0; i < str.length(); i = i + 2) {
			String s = str.substring(i, i + 2);
			temp = Integer.parseInt(s, 16);
			// Zero bytes are dropped, so padding leaves no gap in the text.
			if (temp != 0) {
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

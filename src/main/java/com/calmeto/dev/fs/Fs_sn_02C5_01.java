/*
 * Decodes and encodes a 32-byte text field. decode drops zero bytes from the 32 bytes at index and
 * returns the trimmed text when it is readable ASCII. Otherwise it returns null or an "err:" hex
 * dump, depending on FieldStruct.checkField. encode places the trimmed value's bytes at odd
 * positions of a 32-byte array, so at most 16 characters fit.
 */
package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

public class Fs_sn_02C5_01 extends FieldStruct{
	public Fs_sn_02C5_01() {
		super(32*8);
	}

	@Override
	public Object decode(byte[] buf, int index) {
		StringBuilder str= new StringBuilder();
		for (int i = index; i < index + 32; i++) {
			if (buf[i] != 0) {
				// Masking with 0xff undoes sign extension, so byte -61 becomes char 195, not
				// 65475.
				char ch = (char) buf[i];
				str.append(Character.valueOf((char) (ch & 0xff)));
			}
		}
		String str1 = Misc.trim(str.toString());
		if (str1 != null && Misc.isReadableAscii(str1.getBytes())) {
			return str1;
		}
		// The dump covers bits/8 bytes, capped at 16.
		return FieldStruct.checkField ? null
				: ("err:" + Net.byte2HexStr(buf, index, (bits / 8 <= 16 ? bits / 8 : 16)));
	}

	@Override
	public byte[] encode(String value) {
		final byte[] bt = Misc.trim(value).getBytes();
        final byte[] str = new byte[32];
        int j = 0;
        // For example, "AB" fills str[1] and str[3], and the early return leaves every other byte
        // 0. Characters beyond the 16th are dropped.
        for (int i = 0; i < 32; ++i) {
            if (i % 2 != 0) {
                if (j >= bt.length) {
                    return str;
                }
                str[i] = bt[j++];
            }
        }
        return str;
	}

}

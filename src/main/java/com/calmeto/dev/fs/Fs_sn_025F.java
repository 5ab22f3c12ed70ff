/*
 * Builds a hex string from eight bytes: the six at index, split into three 4-character groups and
 * written in reverse group order, then the two bytes 28 bytes earlier. For example, hex
 * 112233445566 with ABCD gives "556633441122ABCD".
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_sn_025F extends FieldStruct{

	public Fs_sn_025F() {
		super(48);
	}

	@Override
	public Object decode(byte[] buf, int index) {
		
		String str8 = Net.byte2HexStr(buf, index-28, 2);
		String str9 = Net.byte2HexStr(buf, index, 6);
		// The substrings need at least 12 characters of hex text from the six bytes.
		String s1 = str9.substring(0, 4);
		String s2 = str9.substring(4, 8);
		String s3 = str9.substring(8, 12);
		
		StringBuffer sb1 = new StringBuffer(s1);
		StringBuffer sb2 = new StringBuffer(s2);
		StringBuffer sb3 = new StringBuffer(s3);
		StringBuffer sb4 = new StringBuffer(str8);
		
		return new StringBuilder(String.valueOf(sb3.toString())).
				append(sb2.toString()).append(sb1.toString()).append(sb4.toString()).toString();
	}

	@Override
	public byte[] encode(String value) {
		return value.getBytes();
	}
	
}

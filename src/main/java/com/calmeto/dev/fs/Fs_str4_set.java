/*
 * Reads and writes a four-character numeric field. Decode yields a Double when the text has a
 * decimal point and an Integer otherwise. Encode zero-pads on the left to four characters.
 */
package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

public class Fs_str4_set extends FieldStruct {

	public Fs_str4_set() {
		super(2 * 16);
	}

	@Override
	public Object decode(byte[] src, int off) {
		Object value = null;

		String s = Misc.trim(new String(src, off, 4));
		if(s == null || !Misc.isReadableAscii(s.getBytes())){
			// Unreadable bytes give null when checkField is set, and otherwise an "err:" marker
			// with the four bytes in hex.
			value = checkField == true ? null : "err:"+Net.byte2HexStr(src, off, 4);
		}else {
			if(s.contains(".")) {
				value = Double.parseDouble(s);
			}else {
				value = Integer.parseInt(s);
			}
		}
		
		return value;
	}

	@Override
	public byte[] encode(String value) {
		//4位长度字符编码，0开头补齐，无小数点时末尾加".0"
		if(value.contains(".")) {
			int len=value.length();
			if(len<4) {
				for(int i=0;i<4-len;i++) {
					value="0"+value;
				}
			}
		}else {
			// Integers get ".0" appended before padding, so "5" becomes "5.0" and then "05.0".
			// Values already four or more characters long are left as they are.
			value=value+".0";
			int len=value.length();
			if(len<4) {
				for(int i=0;i<4-len;i++) {
					value="0"+value;
				}
			}
		}

		return value.getBytes();
	}

}

/*
 * Converts a four-digit device time such as "0042" to "00:42" on decode, and back to four digits
 * on encode by dropping the colon.
 */
package com.calmeto.dev.fs;

import misc.Misc;

public class Fs_str_0919_01 extends FieldStruct {

	public Fs_str_0919_01() {
		super(2 * 16);
	}

	@Override
	public final Object decode(byte[] src, int off) {
		// 返回 时间00:00

		String s ="";
		String value = "";
		//设备返回时间为4位字符
		int len = 4;
		s=Misc.trim(new String(src, off, len));
		value = s.substring(0, 2)+":"+s.substring(2, 4);
		
		return value;
	}


	@Override
	public final byte[] encode(String value) {
		String result = "";

		result = value.trim();// 00:42
		String value1 = result.substring(0, 2);
		// Indices 3 to 4 are the minutes, so the input must carry a separator at index 2, as in
		// "08:30" → "0830".
		String value2 = result.substring(3, 5);
		
		result = value1+value2; //字符长度4    写入字符 
		return result.getBytes();
	}
}

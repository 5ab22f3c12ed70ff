/*
 * Writes an "HH:MM" time as four digits. Decode always returns null, so the field is write-only.
 */
package com.calmeto.dev.fs;

public class Fs_str_0919_06 extends FieldStruct {

	public Fs_str_0919_06() {
		super(2 * 16);
	}

	@Override
	public final byte[] encode(String value) {
		String result = "";

		result = value.trim();// 00:42
		String value1 = result.substring(0, 2);
		// Index 2, the separator, is skipped, so "12:05" becomes "1205".
		String value2 = result.substring(3, 5);
		
		result = value1+value2; //字符长度4    写入字符 
		return result.getBytes();
	}

	//该字段不解码
	@Override
	public final Object decode(byte[] src, int off) {
		return null;
	}

}

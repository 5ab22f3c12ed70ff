/*
 * Decodes one byte as a signed int, so 0xFF becomes -1 rather than 255.
 */
package com.calmeto.dev.fs;

/**Fs_char 默认返回无符号整型数据，有符号负数会导致显示错误
 * Fs_schar 对应域返回有符号整形数据*/
public class Fs_schar extends FieldStruct{

	public Fs_schar() {
		super(8);
		
	}
	@Override
	public Object decode(byte[] dat, int seek) {
		return (int)dat[seek];
	}

	@Override
	public byte[] encode(String val) {
		return val.getBytes();
	}

}

/*
 * Decodes a signed 16-bit word at the seek offset, turning marker values into the text "--";
 * encode returns the string's raw bytes.
 */
package com.calmeto.dev.fs;

import misc.Net;

/** 文件发送处理：种类化转换1，地址 0218,16位数，异常时需要返回——--
 * 
 * 
 */
public class Fs_variety_0218 extends FieldStruct {
	public Fs_variety_0218(){
		super(16);
	}

	@Override
	public Object decode(byte[] dat, int seek) {
   		//处理特殊值变成"--"
		short d = Net.byte2short(dat, seek);
		// Both 32767 and -1 return "--"; every other value is returned as a boxed Short.
		if (d == 32767 || d == 65535) {
			return "--";
		} else {
			if (d == -1) {
				return "--";
			}else{
				return d;
			}
			
		}
	}

	@Override
	public byte[] encode(String val) {
		return val.getBytes();
	}
}

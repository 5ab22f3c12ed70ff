/*
 * Reports the sign of the signed 16-bit value 14 bytes past offset as 0, 1 or -1. encode returns
 * the string's bytes in the default charset.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_enum_battery_status extends FieldStruct {
	
	public Fs_enum_battery_status(){
		super(16); //目前假设2个字节来表示
	}
	
	@Override
	public Object decode(byte[] data, int offset){
		Object obj;
		short val = Net.byte2short(data, offset+14);
		if(val==0) obj = 0;
		else if(val>0) obj = 1;
		else obj = -1;
		return obj;
	}
	
	@Override
	public byte[] encode(String value){
		return value.getBytes();
	}
}

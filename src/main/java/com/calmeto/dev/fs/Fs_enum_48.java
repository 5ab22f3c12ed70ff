/*
 * Decodes a flag that needs bits 3 and 6 (0x48) both set, since one bit alone divides by 72 to 0.
 * encode always writes 72.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_enum_48 extends FieldStruct {
	public Fs_enum_48(){
		super(16); //目前假设2个字节来表示
	}
	
	@Override
	public Object decode(byte[] data, int offset){
		Object obj;
		int val = Net.short2int(Net.byte2short(data,offset));
		obj = (val & 0x48)/72; // BIT3、BIT6同时为1时为1，否则为0
		return obj;
	}
	
	@Override
	public byte[] encode(String value){
		return Net.short2byte( (short) (72));
	}
}

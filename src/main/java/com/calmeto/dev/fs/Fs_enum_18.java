/*
 * Decodes a two-bit flag from a 16-bit register, and encodes by always writing 24 (0x18), whatever
 * the input.
 */
package com.calmeto.dev.fs;

import misc.Net;

/**
BIT3-4
*/
public class Fs_enum_18 extends FieldStruct {
	public Fs_enum_18(){
		super(16); //目前假设2个字节来表示
	}
	
	@Override
	public Object decode(byte[] data, int offset){
		Object obj;
		int val = Net.short2int(Net.byte2short(data,offset));
		// One bit alone gives 8 or 16, which integer division by 24 turns into 0.
		obj = (val & 0x18)/24; // BIT3、BIT4同时为1时为1，否则为0
		return obj;
	}
	
	@Override
	public byte[] encode(String value){
		return Net.short2byte( (short) (24));
	}
}

/*
 * Decodes the low four bits of a register as 0 to 15; for example, 0x00F5 gives 5. encode writes
 * the integer unshifted, because the field starts at bit 0.
 */
package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

public class Fs_enum_b0b3 extends FieldStruct {
	public Fs_enum_b0b3(){
		super(16); //目前假设2个字节来表示
	}
	
	@Override
	public Object decode(byte[] data, int offset){
		Object obj;
		int val = Net.short2int(Net.byte2short(data,offset));
		obj = (val & 0xF)/1;
		return obj;
	}
	
	@Override
	public byte[] encode(String value){
		short val = (short) Misc.forceInt0(value);
		byte []data = Net.short2byte(val);
		return data;
	}
}

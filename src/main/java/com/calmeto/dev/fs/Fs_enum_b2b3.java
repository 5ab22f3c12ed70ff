/*
 * Decodes bits 2 and 3 (mask 0xC) as 0 to 3; for example, 0x000E gives 3. encode shifts the
 * integer left by 2 to put it back in that position.
 */
package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

public class Fs_enum_b2b3 extends FieldStruct {
	public Fs_enum_b2b3(){
		super(16); //目前假设2个字节来表示
	}
	
	@Override
	public Object decode(byte[] data, int offset){
		Object obj;
		int val = Net.short2int(Net.byte2short(data,offset));
		obj = (val & 0xC)>> 2;
		return obj;
	}
	
	@Override
	public byte[] encode(String value){
		short val = (short) (Misc.forceInt0(value) << 2);
		byte []data = Net.short2byte(val);
		return data;
	}
}

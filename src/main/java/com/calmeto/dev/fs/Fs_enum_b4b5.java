/*
 * Decodes bits 4 and 5 (mask 0x30) as 0 to 3; for example, 0x0070 gives 3. encode shifts the
 * integer left by 4 to put it back in that position.
 */
package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

public class Fs_enum_b4b5 extends FieldStruct {
	public Fs_enum_b4b5(){
		super(16); //目前假设2个字节来表示
	}
	
	@Override
	public Object decode(byte[] data, int offset){
		Object obj;

		int val = Net.short2int(Net.byte2short(data,offset));
		obj = (val & 0b110000) >> 4;

		return obj;
	}
	
	@Override
	public byte[] encode(String value){
		short val = (short) (Misc.forceInt0(value) << 4);
		byte []data = Net.short2byte(val);
		return data;
	}
}

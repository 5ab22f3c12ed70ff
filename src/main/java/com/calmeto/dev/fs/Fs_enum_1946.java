/*
 * Both tests read the same register at offset, so it decodes to its own value when that is 1 or 2,
 * and to 0 otherwise. encode writes the integer as a short.
 */
package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

public class Fs_enum_1946 extends FieldStruct {
	public Fs_enum_1946(){
		super(16); //目前假设2个字节来表示
	}
	
	@Override
	public Object decode(byte[] data, int offset){
		Object obj;
		int val0=Net.short2int(Net.byte2short(data,offset));
		int val1=Net.short2int(Net.byte2short(data,offset));
		if(val0==1||val1==2) {
			obj = Net.short2int(Net.byte2short(data, offset));
		}
		else {
			obj = 0;
		}
		return obj;
	}
	
	@Override
	public byte[] encode(String value){
		short val = (short) Misc.forceInt0(value);
		byte []data = Net.short2byte(val);
		return data;
	}
}

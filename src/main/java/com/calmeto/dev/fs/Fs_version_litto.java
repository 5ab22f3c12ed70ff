/*
 * Decodes a 32-bit integer built from two 16-bit words. An eight-digit decimal is split 4-2-2 with
 * dots, e.g. 12345678 gives "1234.56.78"; any other length is returned as plain digits.
 */
package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

public class Fs_version_litto extends FieldStruct {
	public Fs_version_litto(){
		super(32);
	}
	
	@Override
	public byte[] encode(String elementValue) {
		return elementValue.getBytes();
	}
	
	@Override
	public Object decode(byte[] data, int offset_B2) {
		int ver = Net.short2int(Net.byte2short(data, offset_B2), Net.byte2short(data, offset_B2 + 2));
		
		String verStr = ver + "";
		if(verStr.length() != 8) {
			return verStr;
		}
		
		String yyyy = verStr.substring(0, 4);
		String MM = verStr.substring(4, 6);
		String dd = verStr.substring(6, 8);
 		return Misc.printf2Str("%s.%s.%s", yyyy, MM, dd);
	}
}

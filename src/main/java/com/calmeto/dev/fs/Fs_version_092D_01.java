/*
 * Decodes one byte as a version whose three parts are the hundreds, tens and units digits of its
 * unsigned value.
 */
package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

public class Fs_version_092D_01 extends FieldStruct {
	public Fs_version_092D_01(){
		super(8);
	}
	
	@Override
	public byte[] encode(String elementValue) {
		return elementValue.getBytes();
	}
	
	@Override
	public Object decode(byte[] data, int offset_B2) {
		String oneChar = Net.byte2HexStrSpace(data, offset_B2, 0x01);
		int num = Integer.valueOf(oneChar, 16).intValue();
		// The digits come from the base-16 value, which lies in 0 to 255, e.g. 0x7B is 123 and
		// gives "V1.2.3", and 0xFF gives "V2.5.5".
		int a=num/100;
        int b=(num-a*100)/10;
        int c=(num-a*100-b*10);
		return Misc.printf2Str("V%d.%d.%d", a , b , c);
	}
}

/*
 * Decodes a signed 16-bit value as text with two decimals, e.g. 1234 becomes "12.34". 0x7FFF and
 * -1 decode as "--", and zero decodes as the number 0. Encoding returns the string's bytes.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_variety_02_02 extends FieldStruct {
	public Fs_variety_02_02(){
		super(16);
	}
	
	@Override
	public byte[] encode(String elementValue) {
		return elementValue.getBytes();
	}

	
	@Override
	public Object decode(byte[] data, int offset_B2) {
		short hex = Net.byte2short(data, offset_B2);
		
		if((hex == 0x7FFF) || (hex == 0xFFFF)) {//operation interrupt return 0x7FFF
			return "--";
		}
		else if(hex == -1) {
			return "--";
		}
		
		double value = hex;
		if(value == 0)
			return 0;
		
		return String.valueOf(value/100d);
	}
}

/*
 * Reads a 32-bit float and multiplies it by the 16-bit registers 74 and 72 bytes earlier, times
 * 0.01. With 1.5, 20 and 5 this gives 1.5, and offset must be at least 74.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_double_0416_001 extends FieldStruct {


	public Fs_double_0416_001() {
		super(32);
	}

	@Override
	public Object decode(byte[] infobuf, int offset) {

		float f= Float.intBitsToFloat(Net.byte2int(infobuf, offset));
		double x = Double.parseDouble( f + "" );
		return x * (Net.short2int(Net.byte2short(infobuf, offset-74)))*(Net.short2int(Net.byte2short(infobuf, offset-72)))* 0.01d;
	
	}

	@Override
	public byte[] encode(String svalue) {
		return svalue.getBytes();
	}

}

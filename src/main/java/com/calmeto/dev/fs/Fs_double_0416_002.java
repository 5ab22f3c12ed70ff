/*
 * Reads a 32-bit float and multiplies it by the 16-bit registers 78 and 76 bytes earlier, times
 * 0.01. With 2.0, 10 and 10 this gives 2.0, and offset must be at least 78.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_double_0416_002 extends FieldStruct {


	public Fs_double_0416_002() {
		super(32);
	}

	@Override
	public Object decode(byte[] infobuf, int offset) {

		float f= Float.intBitsToFloat(Net.byte2int(infobuf, offset));
		double x = Double.parseDouble( f + "" );
		return x * (Net.short2int(Net.byte2short(infobuf, offset-78)))*(Net.short2int(Net.byte2short(infobuf, offset-76)))* 0.01d;
	
	}

	@Override
	public byte[] encode(String svalue) {
		return svalue.getBytes();
	}

}

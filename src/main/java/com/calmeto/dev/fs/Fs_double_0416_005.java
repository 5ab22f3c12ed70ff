/*
 * Reads a 32-bit float and multiplies it by the 16-bit registers 90 and 88 bytes earlier, times
 * 0.01. With 4.0, 10 and 10 this gives 4.0, and offset must be at least 90.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_double_0416_005 extends FieldStruct {


	public Fs_double_0416_005() {
		super(32);
	}

	@Override
	public Object decode(byte[] infobuf, int offset) {

		float f= Float.intBitsToFloat(Net.byte2int(infobuf, offset));
		double x = Double.parseDouble( f + "" );
		return x * (Net.short2int(Net.byte2short(infobuf, offset-90)))*(Net.short2int(Net.byte2short(infobuf, offset-88)))* 0.01d;
	
	}

	@Override
	public byte[] encode(String svalue) {
		return svalue.getBytes();
	}

}

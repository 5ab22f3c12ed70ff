/*
 * Reads a 32-bit float and scales it by a 16-bit register found 32 bytes earlier, times 0.01
 * overall.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_double_0416 extends FieldStruct {


	public Fs_double_0416() {
		super(32);
	}

	@Override
	public Object decode(byte[] infobuf, int offset) {
		float f= Float.intBitsToFloat(Net.byte2int(infobuf, offset));
		// Passing the float through its string form keeps its short decimal, so 0.1f becomes 0.1
		// rather than 0.10000000149.
		double x = Double.parseDouble( f + "" );
		// scaled by the register 32 bytes before the value
		return x *(Net.short2int(Net.byte2short(infobuf, offset-32)) * 0.1d) * 0.1d;
	}

	@Override
	public byte[] encode(String svalue) {
		return svalue.getBytes();
	}

	
}

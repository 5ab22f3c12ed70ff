/*
 * Reinterprets the four bytes at seek, read through Net.byte2int, as IEEE 754 float bits, so
 * 0x3F800000 decodes to 1.0.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_uinthfloat_1 extends FieldStruct
{
	public Fs_uinthfloat_1()
	{
		super(32);
	}

	@Override
	public Object decode(byte[] dat, int seek)
	{
		return Float.intBitsToFloat(Net.byte2int(dat, seek));
	}
	
	@Override
	public byte[] encode(String val)
	{
		return val.getBytes();
	}

}

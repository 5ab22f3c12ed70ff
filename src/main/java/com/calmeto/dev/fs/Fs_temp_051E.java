/*
 * Decodes the Net.short2int register as a double in steps of 0.125 offset by -50, so 600 gives
 * 75.0 - 50 = 25.0.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_temp_051E extends FieldStruct
{

	public Fs_temp_051E()
	{
		super(16);
	}
	
	@Override
	public Object decode(byte[] dat, int i)
	{
		int val = Net.short2int(Net.byte2short(dat, i));
		double temp = val * 0.125 - 50;
		return temp;
	}

	@Override
	public byte[] encode(String val)
	{
		return val.getBytes();
	}

}

/*
 * Returns the string "-" for registers at or below zero, otherwise (val - 1000) / 10 as a float,
 * so 1250 gives 25.0.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_temp_inverter_1000 extends FieldStruct
{

	public Fs_temp_inverter_1000()
	{
		super(16);
	}
	
	@Override
	public Object decode(byte[] dat, int i)
	{
		int val = Net.short2int(Net.byte2short(dat, i));
		return val <= 0 ? "-" : (val - 1000) / 10.0f;
	}

	@Override
	public byte[] encode(String val)
	{
		return val.getBytes();
	}

}

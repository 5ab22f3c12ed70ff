/*
 * Decodes the Net.short2int register at i minus 50 as an int, so a raw 75 gives 25.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_temp_0703 extends FieldStruct
{

	public Fs_temp_0703()
	{
		super(16);
	}
	
	@Override
	public Object decode(byte[] dat, int i)
	{
		int val = Net.short2int(Net.byte2short(dat, i)) - 50;
		return val;
	}

	@Override
	public byte[] encode(String val)
	{
		return val.getBytes();
	}

}

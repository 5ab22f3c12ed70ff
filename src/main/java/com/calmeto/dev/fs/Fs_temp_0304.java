/*
 * Integer-divides the Net.short2int register by 100 and subtracts 40, so 6543 gives 65 - 40 = 25
 * and the fraction is dropped.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_temp_0304 extends FieldStruct
{

	public Fs_temp_0304()
	{
		super(16);
	}
	
	@Override
	public Object decode(byte[] dat, int i)
	{
		int val = Net.short2int(Net.byte2short(dat, i));
		return val / 100 - 40;
	}

	@Override
	public byte[] encode(String val)
	{
		return val.getBytes();
	}

}

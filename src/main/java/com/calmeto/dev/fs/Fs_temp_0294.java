/*
 * Decodes the Net.byte2short register at i, passed through Net.short2int, minus 20, so a raw 45
 * gives 25.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_temp_0294 extends FieldStruct
{

	public Fs_temp_0294()
	{
		super(16);
	}
	
	@Override
	public Object decode(byte[] dat, int i)
	{
		return Net.short2int(Net.byte2short(dat, i)) - 20;
	}

	@Override
	public byte[] encode(String val)
	{
		return val.getBytes();
	}

}

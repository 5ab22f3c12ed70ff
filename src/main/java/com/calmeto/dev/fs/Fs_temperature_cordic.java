/*
 * Decodes the Net.short2int register minus 20 as an int, so a raw 45 gives 25; encode is
 * String.getBytes.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_temperature_cordic extends FieldStruct
{

	public Fs_temperature_cordic()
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

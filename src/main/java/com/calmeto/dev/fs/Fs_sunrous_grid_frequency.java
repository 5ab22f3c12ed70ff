/*
 * Builds a 12-bit value: bits 4-7 of dat[i + 2] become bits 8-11 and dat[i] is the low byte, so
 * 0x35 and 0x20 give 0x320 = 800.
 */
package com.calmeto.dev.fs;

public class Fs_sunrous_grid_frequency extends FieldStruct
{

	public Fs_sunrous_grid_frequency()
	{
		super(16);
	}
	
	@Override
	public Object decode(byte[] dat, int i)
	{
		int val = ((((int) dat[i + 2]) << 4) & 0XF00) | (((int) dat[i]) & 0XFF);
		return val;
	}

	@Override
	public byte[] encode(String val)
	{
		return val.getBytes();
	}

}

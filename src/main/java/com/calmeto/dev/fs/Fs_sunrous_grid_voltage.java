/*
 * Builds a 12-bit value with the low nibble of dat[i] as bits 8-11 and dat[i - 1] as the low byte:
 * 0x12 and 0x34 give 0x234 = 564.
 */
package com.calmeto.dev.fs;

public class Fs_sunrous_grid_voltage extends FieldStruct
{

	public Fs_sunrous_grid_voltage()
	{
		super(8);
	}
	
	@Override
	public Object decode(byte[] dat, int i)
	{
		int val = ((((int) dat[i]) << 8) & 0XF00) | (((int) dat[i - 1]) & 0XFF);
		return val;
	}

	@Override
	public byte[] encode(String val)
	{
		return val.getBytes();
	}

}

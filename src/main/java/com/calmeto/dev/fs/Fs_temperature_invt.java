/*
 * Decodes the register as hundredths returned as a float; encode is String.getBytes.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_temperature_invt extends FieldStruct
{

	public Fs_temperature_invt()
	{
		super(16);
	}
	
	@Override
	public Object decode(byte[] dat, int i)
	{
		short reg0 = Net.byte2short(dat, i);
		if (reg0 < 0)
		{
			// For negative registers, flipping all 16 bits and adding one gives the magnitude:
			// -250 is 0xFF06, which flips to 249, plus one 250, returned as 2.5.
			int val = (reg0 & 0xFFFF) ^ 0xFFFF;
			val = val + 1;
			return val / 100.0f;
		}
		else
		{
			return Net.short2int(reg0) / 100.0f;
		}
	}

	@Override
	public byte[] encode(String val)
	{
		return val.getBytes();
	}

}

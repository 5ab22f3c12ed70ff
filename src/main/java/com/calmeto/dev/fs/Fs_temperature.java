/*
 * Registers above 0x1000 come back as the String "-" plus the value, so 5000 gives "-5000"; others
 * come back as the Short itself.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_temperature extends FieldStruct
{

	public Fs_temperature()
	{
		super(16);
	}
	
	@Override
	public Object decode(byte[] dat, int i)
	{
		short reg0 = Net.byte2short(dat, i);

		if (reg0 > 0x1000) {
				return "-" + reg0;
		} else {
				return reg0;
		}
	}

	@Override
	public byte[] encode(String val)
	{
		return val.getBytes();
	}

}

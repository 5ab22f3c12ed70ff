/*
 * Divides the register by 10; results above 409.6 come back as the String "-" plus the value, so
 * 5000 gives "-500.0", others as a Double.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_temperature_01 extends FieldStruct
{

	public Fs_temperature_01()
	{
		super(16);
	}
	
	@Override
	public Object decode(byte[] dat, int i)
	{
		short reg0 = Net.byte2short(dat, i);
		double val = reg0;
		val /= 10.0;
		if (val > 409.6) {
				return "-" + val;
		} else {
				return val;
		}
	}

	@Override
	public byte[] encode(String val)
	{
		return val.getBytes();
	}

}

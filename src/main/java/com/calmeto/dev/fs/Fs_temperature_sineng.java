/*
 * Decodes a 16-bit field at seek through Net.byte2short and returns it unscaled as an int; encode
 * returns the string's bytes.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_temperature_sineng extends FieldStruct
{
	public Fs_temperature_sineng()
	{
		super(16);
	}

	@Override
	public Object decode(byte[] dat, int seek)
	{

		int r=Net.byte2short(dat, seek);
		
		return r;
		
	}


	@Override
	public byte[] encode(String val)
	{
		return val.getBytes();
	}

}

package com.calmeto.dev.fs;

import misc.Net;

public class Fs_time_024F extends FieldStruct
{
	public Fs_time_024F()
	{
		super(32);
	}

	/**
	 * Decodes two 16-bit registers into a double as high times 65536 plus low; encode returns the
	 * string's bytes.
	 */
	@Override
	public Object decode(byte[] dat, int seek)
	{
		int i1 = Net.short2int(Net.byte2short(dat, seek));
		int i2 = Net.short2int(Net.byte2short(dat, seek + 2));
		// The high register is multiplied by 65536, so 1 and 0 give 65536.
		double time = i1 * 65536.0 + i2;
		return time; 
	}


	@Override
	public byte[] encode(String val)
	{
		return val.getBytes(); 
	}

}

package com.calmeto.dev.fs;

import misc.Net;

public class Fs_uchar_strTohex extends FieldStruct
{
	public Fs_uchar_strTohex()
	{
		super(8);
	}

	@Override
	public Object decode(byte[] dat, int seek)
	{

		return Net.byte2int(dat[seek]);
	}


	@Override
	public byte[] encode(String val)
	{

		int i=Integer.parseInt(val);
				
		// Produces a single byte, matching the field's declared 8 bits.
		return new byte[]{(byte)i};
				
		
	}
}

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
				
		// Produces the full int bytes, even though the field is declared as 8 bits.
		return Net.int2byte(i);
				
		
	}
}

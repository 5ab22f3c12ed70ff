/*
 * Decodes a 16-bit field passed through Net.h2l_short and subtracts an offset of 400.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_tpture_0C05_01 extends FieldStruct
{
	public Fs_tpture_0C05_01()
	{
		super(16);
	}

	

	@Override
	public Object decode(byte[] dat, int seek)
	{

		// A converted 650 decodes to 250.
		return Net.short2int(Net.h2l_short(Net.byte2short(dat, seek)))- 400;
	}


	@Override
	public byte[] encode(String val)
	{
		return val.getBytes();
	}

}

/*
 * Reads the single byte at seek as an int; encode returns the string's bytes unchanged.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_uchar extends FieldStruct
{
	public Fs_uchar()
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
		return val.getBytes();
	}
}

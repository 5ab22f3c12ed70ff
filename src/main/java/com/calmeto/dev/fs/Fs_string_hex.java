/*
 * Decodes size bytes as Net.byte2HexStr text; the width is stored as 8 * size bits and divided
 * back by 8 in decode.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_string_hex extends FieldStruct
{

	public Fs_string_hex(int size)
	{
		super(8 * size);
	}
	
	@Override
	public Object decode(byte[] dat, int i)
	{
		return Net.byte2HexStr(dat, i, bits / 8);
	}

	@Override
	public byte[] encode(String val)
	{
		return val.getBytes();
	}

}

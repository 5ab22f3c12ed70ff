/*
 * Decodes four bytes at seek through Net.byte2int and widens the result to a long with
 * Net.int2long.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_uint extends FieldStruct
{
	public Fs_uint()
	{
		super(32);
	}

	@Override
	public Object decode(byte[] dat, int seek)
	{
		return Net.int2long(Net.byte2int(dat, seek));
	}
	
	@Override
	public byte[] encode(String val)
	{
		return val.getBytes();
	}

}

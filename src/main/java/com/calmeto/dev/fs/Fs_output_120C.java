/*
 * Computes a value from two earlier 16-bit fields, at seek-8 and seek-2, and returns their product
 * without reading anything at seek itself.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_output_120C extends FieldStruct
{
	public Fs_output_120C()
	{
		super(0);
	}

    @Override
	public Object decode(byte[] dat, int seek)
	{
		int v = Net.short2int(Net.byte2short(dat, seek-8));
		int a = Net.short2int(Net.byte2short(dat, seek-2));
		return v*a;
	}

    @Override
	public byte[] encode(String val)
	{
		return val.getBytes();
	}
}

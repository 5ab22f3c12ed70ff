/*
 * Builds a 32-bit value from the words at start+6 and start, in that argument order, and returns
 * it boxed as a Long; encode returns the string's bytes.
 */
package com.calmeto.dev.fs;

import misc.Net;

/**
 * IS系列电池电压(适用警报)
 * 
 * 
 *
 */
public class Fs_uintlh_1946 extends FieldStruct
{

	public Fs_uintlh_1946()
	{
		super(16);
	}

	@Override
	public Object decode(final byte[] src, final int start)
	{
		final long i = Net.int2long(Net.short2int(Net.byte2short(src, start + 6),
				Net.byte2short(src, start))) ;
		return Long.valueOf(i);
	}

	@Override
	public byte[] encode(final String src)
	{
		return src.getBytes();
	}
}

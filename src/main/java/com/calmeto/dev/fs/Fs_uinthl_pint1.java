/*
 * Decodes the 32-bit value from the words at start and start+2 and returns it scaled down tenfold
 * as a double, so 1234 becomes about 123.4; encode returns the string's bytes.
 */
package com.calmeto.dev.fs;

import misc.Net;

/**
 * 缩小10倍后返回
 * 
 *
 */
public class Fs_uinthl_pint1 extends FieldStruct
{

	public Fs_uinthl_pint1()
	{
		super(32);
	}

	@Override
	public Object decode(final byte[] src, final int start)
	{
		final long i = Net.int2long(Net.short2int(Net.byte2short(src, start), Net.byte2short(src, start + 2)));
		return 0.1 * i;
	}

	@Override
	public byte[] encode(final String src)
	{
		return src.getBytes();
	}
}

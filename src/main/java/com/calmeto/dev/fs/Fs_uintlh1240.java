/*
 * Decodes a 32-bit value with the word at start+2 passed first, and adds a second such value read
 * from start+148/start+150 when the field lies past offset 108.
 */
package com.calmeto.dev.fs;

import misc.Net;

/**
 * 电网总放电电流=电池放电总电流Fs_uintlh_ibat1(IL_1360)
 * 
 * sph
 *
 */
public class Fs_uintlh1240 extends FieldStruct
{

	public Fs_uintlh1240()
	{
		super(0);
	}

	@Override
	public Object decode(final byte[] src, final int start)
	{
		final long i = Net.int2long(Net.short2int(
				Net.byte2short(src, start + 2), Net.byte2short(src, start)));
		long j = 0;
		// The test is strictly greater, so at start 108 or below j stays 0 and the result is i
		// alone.
		if (start - 108 > 0)
		{
			j = Net.int2long(Net.short2int(Net.byte2short(src, start + 150),
					Net.byte2short(src, start + 148)));
		}
		return i + j;
	}

	@Override
	public byte[] encode(final String src)
	{
		return src.getBytes();
	}
}

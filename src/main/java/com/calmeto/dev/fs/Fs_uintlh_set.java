/*
 * Reads a word-swapped 32-bit value without scaling and encodes an integer string in the same word
 * order.
 */
package com.calmeto.dev.fs;

import misc.Net;

/**
 * 返回修改后的原始值, 不作换算
 * 
 * sph i30kx
 *
 */
public class Fs_uintlh_set extends FieldStruct
{

	public Fs_uintlh_set()
	{
		super(32);
	}

	@Override
	public Object decode(final byte[] src, final int start)
	{
		return Net.int2long(Net.short2int(Net.byte2short(src, start + 2),
				Net.byte2short(src, start)));
	}

	@Override
	public byte[] encode(final String src)
	{
		final byte[] tmp = Net.int2byte(Integer.valueOf(src));
		// Swaps the two 16-bit halves so that decode reads back the value that was written.
		return new byte[] { tmp[2], tmp[3], tmp[0], tmp[1] };
	}
}

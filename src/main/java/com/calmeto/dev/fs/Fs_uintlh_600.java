/*
 * Decodes a word-swapped 32-bit value and divides it by 600 using long integer division, so 1500
 * gives 2; encode returns the string's bytes.
 */
package com.calmeto.dev.fs;

import misc.Net;

/**
 * 并机电池电流(适用警报)
 * 
 * sph
 *
 */
public class Fs_uintlh_600 extends FieldStruct
{

	public Fs_uintlh_600()
	{
		super(32);
	}

	@Override
	public Object decode(final byte[] src, final int start)
	{
		final long h = Net.int2long(
					Net.short2int(Net.byte2short(src, start + 2), Net.byte2short(src, start)))
					/ 600;
		return h;
	}

	@Override
	public byte[] encode(final String src)
	{
		return src.getBytes();
	}
}

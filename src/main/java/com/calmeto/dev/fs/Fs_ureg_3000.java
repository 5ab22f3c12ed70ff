/*
 * Stores values offset by 3000: decode subtracts 3000 and encode adds it back, so 3250 reads as
 * 250 and "250" writes 3250.
 */
package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

/**
 * 直接返回值 - 3000
 * 
 *
 */
public class Fs_ureg_3000 extends FieldStruct
{

	public Fs_ureg_3000()
	{
		super(16);
	}

	@Override
	public final Object decode(final byte[] src, final int start)
	{
		final int i = Net.short2int(Net.byte2short(src, start));
		return i - 3000;
	}

	@Override
	public final byte[] encode(final String src)
	{
		final int si = Misc.forceInt0(src);
		return Net.short2byte((short) Misc.forceInt0(String.valueOf(si + 3000)));
	}
}

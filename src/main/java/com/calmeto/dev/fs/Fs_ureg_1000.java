package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

/**
 * 直接返回值 - 1000
 * 
 *
 */
public class Fs_ureg_1000 extends FieldStruct
{

	public Fs_ureg_1000()
	{
		super(16);
	}

	@Override
	public final Object decode(final byte[] src, final int start)
	{
		final int i = Net.short2int(Net.byte2short(src, start));
		// encode adds 1000 when writing, so it is the inverse of decode.
		return i - 1000;
	}

	@Override
	public final byte[] encode(final String src)
	{
		final int si = Misc.forceInt0(src);
		return Net.short2byte((short) (si + 1000));
	}
}

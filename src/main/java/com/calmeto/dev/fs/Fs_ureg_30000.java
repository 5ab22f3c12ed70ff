package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

/**
 * 直接返回值 - 30000
 * 
 *
 */
public class Fs_ureg_30000 extends FieldStruct
{

	public Fs_ureg_30000()
	{
		super(16);
	}

	@Override
	public final Object decode(final byte[] src, final int start)
	{
		final int i = Net.short2int(Net.byte2short(src, start));
		// encode adds 30000 when writing, so it is the inverse of decode.
		return i - 30000;
	}

	@Override
	public final byte[] encode(final String src)
	{
		final int si = Misc.forceInt0(src);
		return Net.short2byte((short) (si + 30000));
	}
}

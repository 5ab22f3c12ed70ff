/*
 * Decodes a 16-bit value and divides it by 10 with integer arithmetic only when it is above 1000;
 * encode writes the integer as a short.
 */
package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

/**
 * 大于1000时返回值 / 10
 * 
 * <b>注意, 除数为整数</b>
 * 
 *
 */
public class Fs_ureg_10 extends FieldStruct
{

	public Fs_ureg_10()
	{
		super(16);
	}

	@Override
	public final Object decode(final byte[] src, final int start)
	{
		final int i = Net.short2int(Net.byte2short(src, start));
		Integer a = i;
		// 1000 stays 1000, but 1001 becomes 100 and 1234 becomes 123.
		if (i > 1000)
			a = a / 10;
		return a;
	}

	@Override
	public final byte[] encode(final String src)
	{
		final int si = Misc.forceInt0(src);
		return Net.short2byte((short) si);
	}
}

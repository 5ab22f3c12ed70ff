/*
 * Decodes a signed battery value: readings above 10000 are positive offsets and the rest are
 * negative, both scaled by 1/1000; encode reverses this mapping.
 */
package com.calmeto.dev.fs;

import misc.Net;

/**
 * 电池值 / 1000, 大于10000为正, 否则为负
 * 
 *
 */
public class Fs_ureg_108_08 extends FieldStruct
{

	public Fs_ureg_108_08()
	{
		super(16);
	}

	@Override
	public final Object decode(final byte[] src, final int start)
	{
		int i = Net.short2int(Net.byte2short(src, start));
		if (i > 10000)
		{
			i = i - 10000;
			return i / 1000.0;
		}
		// 10500 gives 0.5, 500 gives -0.5, and 10000 itself gives -10.0.
		return -(i * 0.001);
	}

	@Override
	public final byte[] encode(final String src)
	{
		Double si;
		// "0.5" encodes as 10500 and "-0.5" as 500; an empty string makes substring throw.
		if (src.substring(0, 1).equals("-"))
		{
			si = (Double.valueOf(src.substring(1)) * 1000);
		}
		else
		{
			si = (Double.valueOf(src) * 1000) + 10000;
		}
		return Net.short2byte((short) si.intValue());
	}
}

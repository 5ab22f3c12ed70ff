/*
 * Returns the 16-bit value as an Integer, except that zero becomes the Double 0.16; encode
 * truncates the parsed integer to a short.
 */
package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

/**
 * PV无输出返回零点几而是不直接返回零; 单位: A
 * 
 * sph
 *
 */
public class Fs_ureg_09B0_01 extends FieldStruct
{

	public Fs_ureg_09B0_01()
	{
		super(16);
	}

	@Override
	public Object decode(byte[] src, int start)
	{
		final int i = Net.short2int(Net.byte2short(src, start));
		if (i == 0)
		{
			// Callers get a Double here but an Integer in every other case.
			return 0.16;
		}
		return i;
	}

	@Override
	public byte[] encode(String src)
	{
		final int si = Misc.forceInt0(src);
		return Net.short2byte((short) si);
	}
}

/*
 * Returns the 16-bit field as a string of binary digits; encode writes the parsed integer as a
 * short.
 */
package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

/**
 * 直接返回原值 16进制转2进制
 * 
 *
 */
public class Fs_ureg_16to2 extends FieldStruct
{

	public Fs_ureg_16to2()
	{
		super(16);
	}

	@Override
	public final Object decode(final byte[] src, final int start)
	{
		// The short is signed here, so 5 gives "101" but a negative value gives 32
		// two's-complement digits.
		final int i = Integer.parseInt(String.valueOf(Net.byte2short(src, start)));
		return Integer.toBinaryString(i);
	}

	@Override
	public final byte[] encode(final String src)
	{
		final int si = Misc.forceInt0(src);
		return Net.short2byte((short) si);
	}
}

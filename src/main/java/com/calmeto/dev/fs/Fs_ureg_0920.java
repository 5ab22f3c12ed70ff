/*
 * Decodes a 16-bit value divided by 100 as text with a V prefix, so 123 gives "V1.23" and 100
 * gives "V1.0"; encode returns the string's bytes.
 */
package com.calmeto.dev.fs;

import misc.Net;

/**
 * 整形 / 100 返回字符串
 * 
 *
 */
public class Fs_ureg_0920 extends FieldStruct
{

	public Fs_ureg_0920()
	{
		super(16);
	}

	@Override
	public final Object decode(final byte[] src, final int start)
	{
		final int i = Net.short2int(Net.byte2short(src, start));
		return "V"+String.valueOf(Double.valueOf(i).doubleValue() / 100);
	}

	@Override
	public final byte[] encode(final String src)
	{
		return src.getBytes();
	}
}

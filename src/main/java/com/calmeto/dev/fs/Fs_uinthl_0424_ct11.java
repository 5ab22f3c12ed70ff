/*
 * Decodes a scaled current: the 32-bit value from the words at start and start+2, times the two
 * factor words at start+36 and start+38; encode returns the string's bytes.
 */
package com.calmeto.dev.fs;

import misc.Net;

/**
 * 本地负载充放电电流
 * 
 * sph
 *
 */
public class Fs_uinthl_0424_ct11 extends FieldStruct
{

	public Fs_uinthl_0424_ct11()
	{
		super(32);
	}

	@Override
	public Object decode(final byte[] src, final int start)
	{
		final long i = Net.int2long(Net.short2int(Net.byte2short(src, start), Net.byte2short(src, start + 2)));
		final int a = Net.short2int(Net.byte2short(src, start + 36));
		final int b = Net.short2int(Net.byte2short(src, start + 38));
		// The product is a long, so 7 × 2 × 5 gives 70.
		return i * a * b;
	}

	@Override
	public byte[] encode(final String src)
	{
		return src.getBytes();
	}
}

/*
 * Sums two 32-bit values stored before the field's own offset, at start-4/start-2 and
 * start-18/start-16; encode returns the string's bytes.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_uinthl_total extends FieldStruct
{

	public Fs_uinthl_total()
	{
		super(0);
	}

	/**
	 * PV1+PV2 充电电量或反送电量
	 */
	@Override
	public Object decode(final byte[] src, final int start)
	{
		// start must be at least 18, otherwise the read at start-18 falls outside the array.
		final long a = Net.int2long(Net.short2int(Net.byte2short(src, start - 4),
				Net.byte2short(src, start - 2)));
		final long b = Net.int2long(Net.short2int(Net.byte2short(src, start - 18),
				Net.byte2short(src, start - 16)));
		return a + b;
	}

	@Override
	public byte[] encode(final String src)
	{
		return src.getBytes();
	}
}

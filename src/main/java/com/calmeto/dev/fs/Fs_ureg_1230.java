/*
 * Returns the 16-bit value unchanged, except that 65535 and 65534 map to 0; encode truncates the
 * parsed integer to a short.
 */
package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

/**
 * 直接返回值, 65535或65534时返回0
 * 
 *
 */
public class Fs_ureg_1230 extends FieldStruct
{

	public Fs_ureg_1230()
	{
		super(16);
	}

	@Override
	public final Object decode(final byte[] src, final int start)
	{
		final int i = Net.short2int(Net.byte2short(src, start));
		// Both of these top values read as 0, so callers cannot tell them apart from a stored 0.
		if(i == 65535 || i == 65534){				
			return 0;
		}
		return  Net.short2int(Net.byte2short(src, start));
	}

	@Override
	public final byte[] encode(final String src)
	{
		final int si = Misc.forceInt0(src);
		return Net.short2byte((short) si);
	}
}

/*
 * Derives a value from the four 16-bit words just before seek by pairing seek-8 with seek-4 and
 * seek-6 with seek-2, then adding the two products.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_outputpower_028A extends FieldStruct
{
	public Fs_outputpower_028A()
	{
		super(0);
	}

    @Override
	public Object decode(byte[] dat, int seek)
	{
		int v1 = Net.short2int(Net.byte2short(dat, seek-8));
		int v2 = Net.short2int(Net.byte2short(dat, seek-4));
		int v3 = Net.short2int(Net.byte2short(dat, seek-6));
		int v4 = Net.short2int(Net.byte2short(dat, seek-2));
		// Words 2, 3, 4, 5 at seek-8 through seek-2 give 2*4+3*5 = 23.
		return v1*v2+v3*v4;
	}

    @Override
	public byte[] encode(String val)
	{
		return val.getBytes();
	}
}

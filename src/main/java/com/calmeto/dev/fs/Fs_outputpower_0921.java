/*
 * Adds two 32-bit values into a long; each is built from a pair of 16-bit words before seek, at
 * seek-12/seek-10 and seek-4/seek-2.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_outputpower_0921 extends FieldStruct
{
	public Fs_outputpower_0921()
	{
		super(0);
	}

    @Override
	public Object decode(byte[] dat, int seek)
	{
		long pl0 = Net.int2long(Net.short2int(Net.byte2short(dat, seek-12), Net.byte2short(dat, seek-10)));
		long pl1 = Net.int2long(Net.short2int(Net.byte2short(dat, seek-4), Net.byte2short(dat, seek-2)));
		// Adding as long keeps the total from wrapping when both values are large.
		return pl0+pl1;
	}

    @Override
	public byte[] encode(String val)
	{
		return val.getBytes();
	}
}

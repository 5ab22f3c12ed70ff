/*
 * Sums the four 16-bit words immediately before seek, from seek-8 through seek-2, into one int;
 * nothing is read at seek, and encoding returns the string's bytes.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_outputpower_0927 extends FieldStruct
{
	public Fs_outputpower_0927()
	{
		super(0);
	}

    @Override
	public Object decode(byte[] dat, int seek)
	{
		int pl0 = Net.short2int(Net.byte2short(dat, seek-8));
		int pl1 = Net.short2int(Net.byte2short(dat, seek-6));
		int pl2 = Net.short2int(Net.byte2short(dat, seek-4));
		int pl3 = Net.short2int(Net.byte2short(dat, seek-2));
		return pl0+pl1+pl2+pl3;
	}

    @Override
	public byte[] encode(String val)
	{
		return val.getBytes();
	}
}

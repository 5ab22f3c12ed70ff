/*
 * Sums the three 16-bit words just before seek, at seek-6, seek-4 and seek-2; nothing is read at
 * seek, and encoding returns the string's bytes.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_outputpower_0293 extends FieldStruct
{
	public Fs_outputpower_0293()
	{
		super(0);
	}

    @Override
	public Object decode(byte[] dat, int seek)
	{
		int x = Net.short2int(Net.byte2short(dat, seek-6));
		int y = Net.short2int(Net.byte2short(dat, seek-4));
        int z = Net.short2int(Net.byte2short(dat, seek-2));
		return x+y+z;
	}

    @Override
	public byte[] encode(String val)
	{
		return val.getBytes();
	}
}

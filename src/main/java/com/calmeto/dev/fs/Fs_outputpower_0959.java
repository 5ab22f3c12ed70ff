/*
 * Adds the 16-bit word at seek-2 to a word 76 bytes past seek; that second word is read only when
 * seek exceeds 18 and counts as 0 otherwise.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_outputpower_0959 extends FieldStruct
{
	public Fs_outputpower_0959()
	{
		super(0);
	}

    @Override
	public Object decode(byte[] dat, int seek)
	{
		int W1 = Net.short2int(Net.byte2short(dat, seek-2));
        int W2 = 0;
		if(seek-18 > 0)
		{
			W2 = Net.short2int(Net.byte2short(dat, seek+76));
		}
		return W1+W2;
	}

    @Override
	public byte[] encode(String val)
	{
		return val.getBytes();
	}
}

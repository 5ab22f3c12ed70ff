/*
 * Pairs the word at seek-8 with the one at seek-4 and the word at seek-2 with the one at seek-6,
 * then adds the two products.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_outputpower_094B extends FieldStruct
{
	public Fs_outputpower_094B()
	{
		super(0);
	}

    @Override
	public Object decode(byte[] dat, int seek)
	{
        int v1 = Net.short2int(Net.byte2short(dat, seek-8));
        int a2 = Net.short2int(Net.byte2short(dat, seek-6));
        int a1 = Net.short2int(Net.byte2short(dat, seek-4));
        int v2 = Net.short2int(Net.byte2short(dat, seek-2));

        // Words 2, 3, 4, 5 at seek-8 through seek-2 give 2*4+5*3 = 23.
        return v1*a1+v2*a2;
	}

    @Override
	public byte[] encode(String val)
	{
		return val.getBytes();
	}
}

/*
 * Adds the 16-bit words at seek-8 and seek-2 and skips the two words between them; encoding
 * returns the string's bytes.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_outputpower_093D extends FieldStruct
{
	public Fs_outputpower_093D()
	{
		super(0);
	}

    @Override
	public Object decode(byte[] dat,int seek)
	{
        int v0 = Net.short2int(Net.byte2short(dat, seek-8));
        int v1 = Net.short2int(Net.byte2short(dat, seek-2));
        return v0+v1;
	}

    @Override
	public byte[] encode(String val)
	{
		return val.getBytes();
	}
}

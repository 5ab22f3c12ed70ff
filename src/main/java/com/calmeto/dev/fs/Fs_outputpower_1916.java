/*
 * Returns the sum of two earlier words, at offset-40 and offset-2, and occupies zero length
 * itself.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_outputpower_1916
extends FieldStruct
{
    public Fs_outputpower_1916()
    {
	super(0);
    }
    @Override
    public Object decode(byte[] dat, int offset)
    {
	// offset must be at least 40.
	int pow1 = Net.short2int(Net.byte2short(dat, offset - 40));
	int pow2 = Net.short2int(Net.byte2short(dat, offset -  2));
	return	pow1 + pow2;
    }
    @Override
    public byte[] encode(String value)
    {
	return value.getBytes();
    }
}

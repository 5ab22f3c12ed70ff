/*
 * Sums four words that sit before offset, 25 bytes apart, at offset-2, -27, -52 and -77; the field
 * itself claims zero length.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_mpptpower_1915
extends FieldStruct
{
    public Fs_mpptpower_1915()
    {
	super(0);
    }
    @Override
    public Object decode(byte[] dat, int offset)
    {
	// offset must be at least 77 for every read to land inside dat.
	int pow1 = Net.short2int(Net.byte2short(dat, offset - 2));
	int pow2 = Net.short2int(Net.byte2short(dat, offset - 27));
	int pow3 = Net.short2int(Net.byte2short(dat, offset - 52));
	int pow4 = Net.short2int(Net.byte2short(dat, offset - 77));
	
	return	pow1  + pow2 + pow3 + pow4;
    }
    @Override
    public byte[] encode(String value)
    {
	return value.getBytes();
    }
}

/*
 * Totals three words 8 bytes apart just before offset, at offset-18, -10 and -2, taking up no
 * length itself.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_outputpower_0997_01
extends FieldStruct
{
    public Fs_outputpower_0997_01()
    {
	super(0);
    }
    @Override
    public Object decode(byte[] dat, int offset)
    {
	// offset must be 18 or more.
	int pow1 = Net.short2int(Net.byte2short(dat, offset - 18));
	int pow2 = Net.short2int(Net.byte2short(dat, offset - 10));
	int pow3 = Net.short2int(Net.byte2short(dat, offset -  2));
	return	pow1 + pow2 + pow3;
    }
    @Override
    public byte[] encode(String value)
    {
	return value.getBytes();
    }
}

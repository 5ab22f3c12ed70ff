/*
 * Reads the word just before offset and returns it as an int.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_performance_ratioy_0278
extends FieldStruct
{
    public Fs_performance_ratioy_0278()
    {
	super(0);
    }
    @Override
    public Object decode(byte[] dat, int offset)
    {
	// The cast from short keeps the sign, so a raw 0xFFFE comes back as -2.
	int sf = (int) Net.byte2short(dat, offset - 2);
	return	sf ;
    }
    @Override
    public byte[] encode(String value)
    {
	return value.getBytes();
    }
}

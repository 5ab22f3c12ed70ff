/*
 * Combines a 2-byte low part and the following byte as a high part into one count.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_power_0967
extends FieldStruct
{
    public Fs_power_0967()
    {
	super(3 * 8);
    }
    @Override
    public final Object decode(byte[] dat, int offset)
    {
	int ss = Net.short2int(Net.byte2short(dat, offset));
	int ss1= Net.byte2int(dat[offset + 2]);

	// ss1 2 and ss 10 give 65535*2+10 = 131080.
	return	65535 * ss1 + ss;
    }
    @Override
    public byte[] encode(String value)
    {
	return value.getBytes();
    }
}

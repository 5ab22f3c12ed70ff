/*
 * Adds the word at offset-2 to a second word at offset+122, each passed through Net.h2l_short.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_power_1910
extends FieldStruct
{
    public Fs_power_1910()
    {
	super(0);
    }
    @Override
    public Object decode(byte[] dat, int offset)
    {
	int ss1 = Net.short2int(Net.h2l_short(Net.byte2short(dat,  offset - 2)));
	// The second word is read only when dat is longer than 80 bytes; shorter arrays count it as 0.
	int ss2 = dat.length > 80 ? Net.short2int(Net.h2l_short(Net.byte2short(dat,  offset + 136 - 14))) : 0;

	return	ss1 + ss2;
    }
}

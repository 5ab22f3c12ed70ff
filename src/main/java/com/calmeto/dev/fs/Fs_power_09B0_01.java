/*
 * Sums the four consecutive words immediately before offset, from offset-8 to offset-2, with no
 * length of its own.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_power_09B0_01
extends FieldStruct
{
    public Fs_power_09B0_01()
    {
	super(0);
    }
    @Override
    public final Object decode(byte[] dat, int offset)
    {
	// Needs an offset of at least 8; decode is final, so subclasses keep this sum.
	int ss1 = Net.short2int(Net.byte2short(dat, offset -  8));
	int ss2 = Net.short2int(Net.byte2short(dat, offset -  6));
	int ss3 = Net.short2int(Net.byte2short(dat, offset -  4));
	int ss4 = Net.short2int(Net.byte2short(dat, offset -  2));

	return	ss1 + ss2 + ss3 + ss4;
    }
}

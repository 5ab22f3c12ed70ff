/*
 * Scales the byte at seek by integer division by 50, then multiplication by 100.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_uchar_099E extends FieldStruct
{
	public Fs_uchar_099E()
	{
		super(8);
	}

	@Override
	public Object decode(byte[] dat, int seek)
	{
		// Division runs first, so 149 gives 200 and 49 gives 0.
		return Net.byte2int(dat[seek])/50*100;
	}

	@Override
	public byte[] encode(String val)
	{
		return val.getBytes();
	}
}

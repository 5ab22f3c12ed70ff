/*
 * Joins the 16-bit registers at seek and seek+2 into one value widened to a long, with all four
 * bytes FF meaning no value.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_time_0218 extends FieldStruct
{
	public Fs_time_0218()
	{
		super(32);
	}

	@Override
	public Object decode(byte[] dat, int seek)
	{
		String val = Net.byte2HexStr(dat, seek, 4);
		if(val.equals("FFFFFFFF"))
			return "--";
		else
			return Net.int2long(Net.short2int(Net.byte2short(dat, seek), Net.byte2short(dat, seek + 2)));
	}


	@Override
	public byte[] encode(String val)
	{
		return val.getBytes();
	}

}

/*
 * Returns the byte at seek only when the byte four positions earlier equals 3, and "NA" otherwise.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_uchar_0968sanLi extends FieldStruct
{
	public Fs_uchar_0968sanLi()
	{
		super(8);
	}

	@Override
	public Object decode(byte[] dat, int seek)
	{
		// Needs seek of at least 4, or the lookback leaves the array.
		int a=Net.byte2int(dat[seek-4]);
		int b=Net.byte2int(dat[seek]);
		if(a==3) {
			return b;
		}else {
			return "NA";
		}
	}

	@Override
	public byte[] encode(String val)
	{
		return val.getBytes();
	}
}

/*
 * Returns the byte at seek only when the byte three positions earlier equals 2, and "NA"
 * otherwise.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_uchar_0968teiLi extends FieldStruct
{
	public Fs_uchar_0968teiLi()
	{
		super(8);
	}

	@Override
	public Object decode(byte[] dat, int seek)
	{
		// Needs seek of at least 3, or the lookback leaves the array.
		int a=Net.byte2int(dat[seek-3]);
		int b=Net.byte2int(dat[seek]);
		if(a==2) {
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

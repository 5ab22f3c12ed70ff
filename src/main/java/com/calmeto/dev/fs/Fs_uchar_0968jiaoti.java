/*
 * Returns the byte at seek only when the byte two positions earlier equals 1, and "NA" otherwise.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_uchar_0968jiaoti extends FieldStruct
{
	public Fs_uchar_0968jiaoti()
	{
		super(8);
	}

	@Override
	public Object decode(byte[] dat, int seek)
	{
		int a=Net.byte2int(dat[seek-2]);
		int b=Net.byte2int(dat[seek]);
		// A dat[seek-2] of 2 gives "NA" whatever the value byte holds.
		if(a==1) {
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

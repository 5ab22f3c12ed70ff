/*
 * Returns "NA" when the byte before seek is nonzero; otherwise a zero byte at seek gives the label
 * 自动识别 and any other byte its value.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_uchar_0968qian extends FieldStruct
{
	public Fs_uchar_0968qian()
	{
		super(8);
	}

	@Override
	public Object decode(byte[] dat, int seek)
	{
		int a=Net.byte2int(dat[seek-1]);
		int b=Net.byte2int(dat[seek]);
		if(a!=0) {
			return "NA";
		}else {
			if(b==0) {
				return "自动识别";
			}else {
				return b;
			}
		}
	}

	@Override
	public byte[] encode(String val)
	{
		return val.getBytes();
	}
}

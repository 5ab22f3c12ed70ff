/*
 * Joins the second hex digit of each of the two bytes into one byte and subtracts 40: 0x03 and
 * 0x0A give "3A" = 58, so 18.
 */
package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

public class Fs_temp_070D_02 extends FieldStruct
{

	public Fs_temp_070D_02()
	{
		super(16);
	}
	
	@Override
	public Object decode(byte[] dat, int i)
	{
		String s = Net.byte2HexStr(dat, i, 2);
		StringBuffer sb = new StringBuffer();
		String s1 = null;
		for (int j = 0; j < 4; j = j + 2)
		{
			s1 = s.substring(j + 1, j + 2);
			sb.append(s1);
		}
		String str = sb.toString();
		if (str != null && Misc.isReadableAscii(str.getBytes()))
		{
			byte[] b = Net.hex2bytes(str);
			if (b.length == 1)
			{
				int val = Net.byte2int(b[0]);
				return val - 40;
			}
		}
		// Returns null when the digits fail the ASCII check or Net.hex2bytes does not yield
		// exactly one byte.
		return null;
	}

	@Override
	public byte[] encode(String val)
	{
		return val.getBytes();
	}

}

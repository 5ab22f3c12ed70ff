/*
 * Works like the plain reversed-byte decoder, but the field holds the value times 1000: decode
 * divides by 1000 and encode multiplies by 1000 before building little-endian hex.
 */
package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

/**
 * 负载总电流(电池电流单位必须使用"安", 1000倍后测量)
 * 
 * sph
 *
 */
public class Fs_uintlh_1923_1000 extends FieldStruct
{
	private static byte[] bytes = new byte[4];

	public Fs_uintlh_1923_1000()
	{
		super(32);
	}

	@Override
	public Object decode(final byte[] src, final int start)
	{
		bytes[0] = src[start + 3];
		bytes[1] = src[start + 2];
		bytes[2] = src[start + 1];
		bytes[3] = src[start];
		// Integer division drops the remainder, so 12345 decodes to 12.
		return Net.byte2int(bytes, 0) / 1000;
	}

	@Override
	public byte[] encode(final String src)
	{
		final int si = Misc.forceInt0(src);
		// For 5 this gives 5000, hex 1388, which the steps below emit as 88 13 00 00.
		final String hex = Integer.toHexString(si * 1000);
		final StringBuffer sb = new StringBuffer();
		for (int i = hex.length(); i > 0; i -= 2)
		{
			if (i - 2 < 0)
			{
				break;
			}
			sb.append(hex.substring(i - 2, i) + " ");
		}
		if (hex.length() % 2 != 0)
		{
			sb.append(0 + hex.substring(0, 1) + " ");

		}
		final String[] arr = sb.toString().split(" ");
		for (int i = 0; i < 8 - arr.length * 2; i += 2)
		{
			if (8 - arr.length * 2 < 0)
			{
				break;
			}
			sb.append("00 ");
		}
		return Net.hex2bytesSpace(sb.toString());
	}

}

/*
 * Decodes four bytes taken in reverse order as an int, and encodes an integer string as four
 * little-endian bytes built from its hex text.
 */
package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

/**
 * 负载总电流
 * 
 * sph
 *
 */
public class Fs_uintlh_1923 extends FieldStruct
{
	/**
	 * The buffer is static, so every instance and every call shares it; decode overwrites all four
	 * slots before each read.
	 */
	private static byte[] bytes = new byte[4];

	public Fs_uintlh_1923()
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
		return Net.byte2int(bytes, 0);
	}

	@Override
	public byte[] encode(final String src)
	{
		final int si = Misc.forceInt0(src);
		final String hex = Integer.toHexString(si);
		final StringBuffer sb = new StringBuffer();
		// Takes hex digit pairs from the low end, so 4660 (hex 1234) yields "34 12 "; a leftover
		// single leading digit is handled below.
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
			// An odd digit count leaves one high digit, which is zero-padded, so 291 (hex 123)
			// yields "23 01 ".
			sb.append(0 + hex.substring(0, 1) + " ");

		}
		final String[] arr = sb.toString().split(" ");
		// Appends "00 " until there are four bytes, so "23 01 " becomes 23 01 00 00, and 0 becomes
		// 00 00 00 00.
		for (int i = 0; i < 8 - arr.length * 2; i += 2)
		{
			if (8 - arr.length < 0)
			{
				break;
			}
			sb.append("00 ");
		}
		return Net.hex2bytesSpace(sb.toString());
	}

}

/*
 * Decodes a word-swapped 32-bit value unchanged and encodes an integer string back in that same
 * word-swapped layout.
 */
package com.calmeto.dev.fs;

import misc.Net;

/**
 * 01维度返回原始值
 * 
 * sph
 *
 */
public class Fs_uintlh_0237_01 extends FieldStruct
{

	public Fs_uintlh_0237_01()
	{
		super(32);
	}

	@Override
	public Object decode(byte[] src, int start)
	{
		return Net.int2long(Net.short2int(Net.byte2short(src, start + 2), Net.byte2short(src, start)));
	}

	@Override
	public byte[] encode(String src)
	{
		String tmp = Integer.toHexString(Integer.valueOf(src));
		while (tmp.length() < 8)
		{
			tmp = "0" + tmp;
		}
		// For example, 305419896 is hex 12345678, which is reordered to 56781234 before being
		// converted to bytes.
		return Net.hex2bytes(tmp.substring(4, 8) + tmp.substring(0, 4));
	}
}

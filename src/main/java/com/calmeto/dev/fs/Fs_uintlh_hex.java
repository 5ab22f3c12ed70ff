/*
 * Returns the hex text of the two bytes at start+2 followed by the hex of the two bytes at start,
 * which swaps the word order.
 */
package com.calmeto.dev.fs;

import misc.Net;

/**
 * HEX字符串
 * 
 *
 */
public class Fs_uintlh_hex extends FieldStruct
{

	public Fs_uintlh_hex()
	{
		super(0);
	}

	@Override
	public Object decode(byte[] src, int start)
	{
		final String a = Net.byte2HexStr(src, start, 2);
		final String b = Net.byte2HexStr(src, start + 2, 2);
		return b + a;
	}

	@Override
	public byte[] encode(String src)
	{
		return src.getBytes();
	}
}

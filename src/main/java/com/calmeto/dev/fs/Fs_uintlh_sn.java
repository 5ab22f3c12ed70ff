/*
 * Renders the six bytes from start as hex text in reverse order, so bytes 01 to 06 come out as the
 * hex of 06 first, down to 01; encode returns the string's bytes.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_uintlh_sn extends FieldStruct
{

	public Fs_uintlh_sn()
	{
		super(48);
	}
	
	@Override
	public Object decode(byte[] src, int start)
	{
		final String a = Net.byte2HexStr(src, start, 1);
		final String b = Net.byte2HexStr(src, start + 1, 1);
		final String c = Net.byte2HexStr(src, start + 2, 1);
		final String d = Net.byte2HexStr(src, start + 3, 1);
		final String e = Net.byte2HexStr(src, start + 4, 1);
		final String f = Net.byte2HexStr(src, start + 5, 1);
		return f + e + d + c + b + a;
	}

	@Override
	public byte[] encode(String src)
	{
		return src.getBytes();
	}
}

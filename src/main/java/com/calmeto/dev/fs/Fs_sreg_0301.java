/*
 * Decodes a register as a signed 16-bit integer, returning "-" when it holds 0x7fff; encoding
 * parses the text and truncates it to a short.
 */
package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

/** 0x7fff 输出 "-"，否则输出有符号整数 */
public class Fs_sreg_0301 extends FieldStruct
{
	public Fs_sreg_0301()
	{
		super(16);
	}

	@Override
	public Object decode(byte[] dat, int seek)
	{
		if (0x7fff == Net.byte2short(dat, seek))
		{
			return "-";
		}
		return (int) Net.byte2short(dat, seek);
	}

	@Override
	public byte[] encode(String val)
	{
		short sreg = (short) Misc.forceInt0(val);
		return Net.short2byte(sreg);
	}
}

/*
 * Decodes and encodes a signed 16-bit register, passing the value through Net.h2l_short in both
 * directions around the byte conversion.
 */
package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

/** 有符号整型数字 寄存器数据格式化 */
public class Fs_sreghost extends FieldStruct
{
	public Fs_sreghost()
	{
		super(16);
	}

	@Override
	public Object decode(byte[] dat, int seek)
	{
		return (int) Net.h2l_short(Net.byte2short(dat, seek));
	}

	@Override
	public byte[] encode(String val)
	{
		short sreg = (short) Misc.forceInt0(val);
		return Net.short2byte(Net.h2l_short(sreg));
	}
}

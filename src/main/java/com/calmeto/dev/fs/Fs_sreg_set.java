/*
 * Decodes a register as a signed integer and encodes text, including negative numbers, as a short.
 */
package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

public class Fs_sreg_set extends FieldStruct
{
	public Fs_sreg_set()
	{
		super(16);
	}

	@Override
	public Object decode(byte[] dat, int seek)
	{
		return (int) Net.byte2short(dat, seek);
	}

	@Override
	public byte[] encode(String val)
	{
		if (val.startsWith("-")) {
			String str=val.substring(1);
			int a=Integer.valueOf(str);
			// Two's complement of the digits after "-", so "-5" gives ~5+1 = -5, sent as 0xFFFB;
			// non-numeric digits make Integer.valueOf throw.
			short v=(short)(~a+1);
			return Net.short2byte(v);
		}else{
			short sreg = (short) Misc.forceInt0(val);
			return Net.short2byte(sreg);
		}
	}
}

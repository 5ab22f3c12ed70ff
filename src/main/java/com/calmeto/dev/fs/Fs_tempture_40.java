/*
 * Decodes a 16-bit field and subtracts an offset of 40, and encodes a numeric string into a
 * short's bytes.
 */
package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

public class Fs_tempture_40 extends FieldStruct
{
	public Fs_tempture_40()
	{
		super(16);
	}

	@Override
	public final Object decode(byte[] dat, int seek)
	{
		// A converted raw 65 decodes to 25.
		return Net.short2int(Net.byte2short(dat, seek)) - 40;
	}


	@Override
	public final byte[] encode(String val)
	{
		// 特别注意, SHORT化UREG
		short ureg = (short) Misc.forceInt0(val);
		return Net.short2byte(ureg);
	}

}

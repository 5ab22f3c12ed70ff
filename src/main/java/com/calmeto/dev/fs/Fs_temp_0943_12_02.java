/*
 * Decodes the register as register / 10 - 1200 in integer math, so 12500 gives 50. Encode casts
 * Misc.forceInt0(val) to short without scaling.
 */
package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

public class Fs_temp_0943_12_02 extends FieldStruct
{

	public Fs_temp_0943_12_02()
	{
		super(16);
	}
	
	@Override
	public Object decode(byte[] dat, int i)
	{
		return (Net.byte2short(dat, i)) / 10 - 1200;
	}

	@Override
	public byte[] encode(String val)
	{
		short sreg = (short) Misc.forceInt0(val);
		return Net.short2byte(sreg);
	}

}

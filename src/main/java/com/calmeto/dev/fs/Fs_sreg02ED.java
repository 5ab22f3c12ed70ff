package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

public class Fs_sreg02ED extends FieldStruct
{
	public Fs_sreg02ED()
	{
		super(16);
	}

	@Override
	public final Object decode(byte[] dat, int seek)
	{
		// Reads the two bytes at seek as a signed 16-bit value, high byte first.
		return (int) (short) (((dat[seek] & 0xFF) << 8) | (dat[seek + 1] & 0xFF));
	}

	@Override
	public final byte[] encode(String val)
	{
		// "-5" takes this branch: ~5+1 is -5, so the two bytes written are 0xFFFB. Integer.valueOf
		// throws on a non-numeric remainder.
		if (val.startsWith("-")) {
			String str=val.substring(1);
			int a=Integer.valueOf(str);
			short v=(short)(~a+1);
			return Net.short2byte(v);
		}else{
			short sreg = (short) Misc.forceInt0(val);
			return Net.short2byte(sreg);
		}
	}
}

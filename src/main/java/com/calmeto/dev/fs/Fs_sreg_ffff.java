/*
 * Decodes a register as a signed integer, or "-" when Net.short2int gives 65535 for it; encoding
 * truncates the parsed text to a short.
 */
package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

public class Fs_sreg_ffff extends FieldStruct
{
	public Fs_sreg_ffff()
	{
		super(16);
	}

	@Override
	public final Object decode(byte[] dat, int seek)
	{
		if (Net.short2int(Net.byte2short(dat, seek)) == 65535) {
			return "-";
		}

		return (int) Net.byte2short(dat, seek);
	}

	@Override
	public final byte[] encode(String val)
	{
		short sreg = (short) Misc.forceInt0(val);
		return Net.short2byte(sreg);
	}
}

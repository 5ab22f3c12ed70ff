/*
 * Decodes one 16-bit word at seek into a text pair of its high and low bytes, and encodes a string
 * as its raw bytes.
 */
package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

public class Fs_mppt_moso extends FieldStruct
{
	public Fs_mppt_moso()
	{
		super(0x0010);
	}

    @Override
	public Object decode(byte[] dat, int seek)
	{
		short dword = Net.byte2short(dat, seek);
		// Masking keeps each part in 0..255 even when the short is negative; 0x0203 gives "2/3".
		int mppt_number = (dword >> 8) & 0xff;
		int phases_number = dword & 0xff;
		return Misc.printf2Str("%d/%d", mppt_number, phases_number);
	}

    @Override
	public byte[] encode(String val)
	{
		return val.getBytes();
	}
}

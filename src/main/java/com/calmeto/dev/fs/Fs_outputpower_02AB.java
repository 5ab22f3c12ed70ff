/*
 * Picks which 16-bit word to report from a selector word 90 bytes before seek, and encodes a value
 * back as one 16-bit word.
 */
package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

public class Fs_outputpower_02AB extends FieldStruct
{
	public Fs_outputpower_02AB()
	{
		super(0x0010);
	}

    @Override
	public final Object decode(byte[] dat, int seek)
	{
		int pl = Net.short2int(Net.byte2short(dat, seek-90));
		// Only a selector of exactly 3 reads the word at seek; any other value falls back to the
		// word at seek-78.
		if(3 == pl)
		{
			return Net.short2int(Net.byte2short(dat, seek));
		}
		return Net.short2int(Net.byte2short(dat, seek-78));
	}

    @Override
	public final byte[] encode(String val)
	{
		// The cast keeps only the low 16 bits, so 70000 encodes as 4464.
		short s = (short)Misc.forceInt0(val);
		return Net.short2byte(s);
	}
}

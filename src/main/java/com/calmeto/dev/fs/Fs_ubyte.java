/*
 * Reads one byte at seek as an int, and encodes a decimal string into a single byte.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_ubyte extends FieldStruct
{
	public Fs_ubyte()
	{
		super(8);
	}

	@Override
	public Object decode(byte[] dat, int seek)
	{
		return Net.byte2int(dat[seek]);
	}

	@Override
	public byte[] encode(String val)
	{
		short x=Short.parseShort(val);
		// The cast keeps only the low 8 bits, so 255 encodes as 0xFF and 256 as 0.
		return new byte[] {(byte) x};
	}
}

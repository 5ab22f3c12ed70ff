/*
 * Decodes a 48-bit value from three 16-bit registers by placing its six bytes at the end of an
 * eight-byte buffer.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_uint3regs extends FieldStruct
{
	public Fs_uint3regs()
	{
		super(48);
	}

	@Override
	public Object decode(byte[] dat, int seek)
	{
		byte b[] = new byte[8];
		// Zeroing the two top bytes pads the six data bytes out to the eight that Net.byte2long
		// reads.
		b[0] = 0;
		b[1] = 0;
		System.arraycopy(dat, seek, b, 2, 6);
		return Net.byte2long(b, 0);
	}
	
	@Override
	public byte[] encode(String val)
	{
		return val.getBytes();
	}

}

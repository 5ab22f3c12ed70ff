/*
 * Reads the 32-bit value from the words at start and start+2 without any scaling; encode writes an
 * integer string back through Net.int2byte.
 */
package com.calmeto.dev.fs;

import misc.Net;

/**
 * 返回修改后的原始值, 不作换算
 * 
 *
 */
public class Fs_uinthl_set extends FieldStruct
{

	public Fs_uinthl_set()
	{
		super(32);
	}

	@Override
	public Object decode(final byte[] src, final int start)
	{
		return Net.int2long(Net.short2int(Net.byte2short(src, start), Net.byte2short(src, start + 2)));
	}

	@Override
	public byte[] encode(final String src)
	{
		// Integer.valueOf throws NumberFormatException for text that is not a decimal integer.
		return Net.int2byte(Integer.valueOf(src));
	}
}

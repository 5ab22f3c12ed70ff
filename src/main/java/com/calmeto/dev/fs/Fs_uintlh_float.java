/*
 * Reinterprets the word-swapped 32-bit value as IEEE 754 float bits, so the bits 0x3F800000 give
 * 1.0f; encode returns the string's bytes.
 */
package com.calmeto.dev.fs;

import misc.Net;

/**
 * FLOAT 浮点型
 * 
 * sph
 *
 */
public class Fs_uintlh_float extends FieldStruct
{

	public Fs_uintlh_float()
	{
		super(32);
	}

	@Override
	public Object decode(byte[] src, int start)
	{
		final long i = Net.int2long(Net.short2int(Net.byte2short(src, start + 2),Net.byte2short(src, start)));
		return Float.intBitsToFloat((int) i);
	}

	@Override
	public byte[] encode(String src)
	{
		return src.getBytes();
	}
}

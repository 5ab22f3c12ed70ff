/*
 * Combines two 16-bit registers with the later one as the high part, weighted by 256 rather than
 * 65536, so a later 2 and an earlier 10 give 522.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_uinthl_0226 extends FieldStruct
{
	public Fs_uinthl_0226()
	{
		super(32);
	}

	@Override
	public Object decode(byte[] dat, int seek)
	{
		// 后一个寄存器*256 + 前一个寄存器
		return Net.short2int(Net.byte2short(dat, seek + 2)) * 256 + Net.short2int(Net.byte2short(dat, seek));
	}

	@Override
	public byte[] encode(String val)
	{
		return val.getBytes();
	}

}

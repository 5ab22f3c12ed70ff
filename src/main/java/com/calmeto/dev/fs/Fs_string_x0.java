/*
 * Declares zero bits but decodes the six bytes just before i, dat[i - 6] to dat[i - 1], as
 * trimmed, readable ASCII.
 */
package com.calmeto.dev.fs;

import misc.Log;
import misc.Misc;
import misc.Net;

public class Fs_string_x0 extends FieldStruct
{

	public Fs_string_x0()
	{
		super(0);
	}
	
	@Override
	public Object decode(byte[] dat, int i)
	{
		int size = 6;
		String str = Misc.trim(new String(dat, i - 6, size));
		if (str != null && Misc.isReadableAscii(str.getBytes()))
			return str;
		if (Log.isTrace())
			Log.trace("STRING(%d) format error: %s", size, Net.byte2HexStrSpace(dat, i - 6, size));
		// The 16-byte cap on the hex dump has no effect while size is 6.
		return FieldStruct.checkField ? null : "err:" + Net.byte2HexStr(dat, i - 6, size > 16 ? 16 : size);
	}

	@Override
	public byte[] encode(String val)
	{
		return val.getBytes();
	}

}

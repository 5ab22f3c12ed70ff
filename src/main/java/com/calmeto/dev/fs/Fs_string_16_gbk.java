/*
 * Decodes a 16-byte (128-bit) field through Misc.iso2gbk; encoding is a plain String.getBytes.
 */
package com.calmeto.dev.fs;

import misc.Log;
import misc.Misc;
import misc.Net;

public class Fs_string_16_gbk extends FieldStruct
{

	public Fs_string_16_gbk()
	{
		super(128);
	}
	
	@Override
	public Object decode(byte[] dat, int i)
	{
		String str = Misc.iso2gbk(dat, i, 16);
		if (str != null)
			return str;
		
		if (Log.isTrace())
			Log.trace("STRING_16_GBK format error: %s", Net.byte2HexStrSpace(dat, i, 16));
		// When Misc.iso2gbk gives null, returns null under FieldStruct.checkField, otherwise
		// "err:" plus the 16 bytes in hex.
		return FieldStruct.checkField ? null : "err:" + Net.byte2HexStr(dat, i, 16);
	}

	@Override
	public byte[] encode(String val)
	{
		return val.getBytes();
	}

}

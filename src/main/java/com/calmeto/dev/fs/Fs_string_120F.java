/*
 * Decodes a 32-byte (256-bit) text field as trimmed, readable ASCII and encodes text with
 * String.getBytes in the default charset.
 */
package com.calmeto.dev.fs;

import misc.Log;
import misc.Misc;
import misc.Net;

public class Fs_string_120F extends FieldStruct
{

	public Fs_string_120F()
	{
		super(256);
	}
	
	@Override
	public Object decode(byte[] dat, int i)
	{
		int size = bits / 8;
		String str = Misc.trim(new String(dat, i, size));
		if (str != null && Misc.isReadableAscii(str.getBytes()))
			return str;
		if (Log.isTrace())
			Log.trace("STRING(%d) format error: %s", size, Net.byte2HexStrSpace(dat, i, size));
		// When decoding fails, returns null if FieldStruct.checkField is set and a fixed
		// placeholder otherwise.
		return FieldStruct.checkField ? null : "xxxxxxxx";
	}

	@Override
	public byte[] encode(String val)
	{
		return val.getBytes();
	}

}

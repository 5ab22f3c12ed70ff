/*
 * Decodes the five ASCII characters just before seek as an optionally signed integer. Text that is
 * unreadable or not all digits gives null when FieldStruct.checkField is set, and an err: hex
 * string otherwise.
 */
package com.calmeto.dev.fs;

import misc.Log;
import misc.Misc;
import misc.Net;

/** ASCII码转换
 */

public class Fs_uchar_0922 extends FieldStruct
{
	public Fs_uchar_0922()
	{
		super(8);
	}

	@Override
	public Object decode(byte[] dat, int seek)
	{
		// Reads bytes seek-5 to seek-1, so seek must be at least 5; the byte at seek itself is not
		// read.
		String val = Misc.trim(new String(dat, seek-5, 5));
		
		if (val == null || !Misc.isReadableAscii(val.getBytes()) || !val.matches("[-+]?\\d+"))
		{
			// ASCII字符串可显不成功, 则按照16进制输出
			if(Log.isTrace())
				Log.trace("STRING(%d) format error: %s", 5, Net.byte2HexStrSpace(dat, seek-5, 5));
			return FieldStruct.checkField ? null : "err:" + Net.byte2HexStr(dat, seek-5, 5); //STRING_HEX值加个err:前缀
		}

		// The pattern allows at most five characters, so parseInt cannot overflow.
		return Integer.parseInt(val);
	}

	@Override
	public byte[] encode(String val)
	{
		return val.getBytes();
	}

}

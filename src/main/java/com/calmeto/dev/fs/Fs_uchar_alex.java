package com.calmeto.dev.fs;

import misc.Log;
import misc.Misc;
import misc.Net;

/** ASCII码转换
 */

public class Fs_uchar_alex extends FieldStruct
{
	public Fs_uchar_alex()
	{
		super(8);
	}

	@Override
	public Object decode(byte[] dat, int seek)
	{
		// Adds the five ASCII digits before seek to the five after it; text that does not parse
		// gives the error result.
		String val = Misc.trim(new String(dat, seek-5, 5));
		
		String val1 = Misc.trim(new String(dat, seek+1, 5));
		
		if (val == null || !Misc.isReadableAscii(val.getBytes()))
		{
			// ASCII字符串可显不成功, 则按照16进制输出
			if(Log.isTrace())
				Log.trace("STRING(%d) format error: %s", 5, Net.byte2HexStrSpace(dat, seek-6, 5));
			// The hex dump starts at seek-6, one byte before the text that was parsed.
			return FieldStruct.checkField ? null : "err:" + Net.byte2HexStr(dat, seek-6, 5); //STRING_HEX值加个err:前缀
		}

		try
		{
			return Integer.parseInt(val)+Integer.parseInt(val1);
		}
		catch (NumberFormatException e)
		{
			return FieldStruct.checkField ? null : "err:" + Net.byte2HexStr(dat, seek-6, 5);
		}
	}

	@Override
	public byte[] encode(String val)
	{
		return val.getBytes();
	}

}

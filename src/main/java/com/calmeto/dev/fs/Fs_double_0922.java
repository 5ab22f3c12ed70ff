package com.calmeto.dev.fs;

import misc.Log;
import misc.Misc;
import misc.Net;

public class Fs_double_0922 extends FieldStruct 
{

	public Fs_double_0922()
	{
		super(0);
	}

	@Override
	public Object decode(byte[] dat, int seek) 
	{
		// One 5-byte text field at seek-6..seek-2.
		String str1 = Misc.trim(new String(dat, seek - 6, 5));
		if(str1!=null)
		{
			if (Misc.isReadableAscii(str1.getBytes()))
			{
				if(str1!=null)
				{
					if (Misc.isReadableAscii(str1.getBytes()))
					{
						// Readable ASCII is not digits only, so parseInt throws
						// NumberFormatException on text such as "12a"; that case falls through.
						try
						{
							return Integer.parseInt(str1);
						}
						catch (NumberFormatException e)
						{
						}
					}
				}
			}
		}
		
		if(Log.isTrace())
		{
			Log.trace("STRING(%d) format error: %s",
					5, Net.byte2HexStrSpace(dat, seek-6, 5));
		}
		// Falls through here for a null trim result, unreadable bytes or non-numeric text; when checkField is
		// set the result is null, otherwise "err:" plus a hex dump.
		return FieldStruct.checkField?null:"err:" + Net.byte2HexStr(dat, seek-6, 5);
		
	}

	@Override
	public byte[] encode(String val) 
	{
		return val.getBytes();
	}

	

}

/*
 * Reads two four-character decimal text numbers that end at seek and returns the larger as an
 * Integer; encode just returns the string's bytes.
 */
package com.calmeto.dev.fs;

import misc.Log;
import misc.Misc;
import misc.Net;

public class Fs_double_0919twoPower2 extends FieldStruct 
{

	public Fs_double_0919twoPower2()
	{
		super(0);
	}

	@Override
	public Object decode(byte[] dat, int seek) 
	{
		int power1 = 0;
		int power2 = 0;
		
		// Slices are seek-9..seek-6 and seek-4..seek-1, with byte seek-5 skipped.
		String str1 = Misc.trim(new String(dat, seek - 9, 4));
		String str2 = Misc.trim(new String(dat, seek - 4, 4));
		
		if (!Misc.isDigital(str1))
		{
			power1 = 0;
		}
		else
		{
			power1 = Integer.parseInt(str1);
		}
		if (!Misc.isDigital(str2))
		{
			power2 = 0;
		}
		else
		{
			power2 = Integer.parseInt(str2);
		}
		if (Log.isTrace())
		{
			Log.trace("STRING(%d) format error: %s", 5, Net.byte2HexStrSpace(dat, seek - 6, 5));
		}
		// A slice rejected by Misc.isDigital is 0, so slices read as 40 and a rejected one return
		// 40; a tie returns power2, the same value.
		if (power1>power2)
		{
			return power1;
		}
		else 
		{
			return power2;
		}
	}

	@Override
	public byte[] encode(String val) 
	{
		return val.getBytes();
	}


}

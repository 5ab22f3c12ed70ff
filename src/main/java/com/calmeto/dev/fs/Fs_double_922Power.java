/*
 * Sums three five-character decimal text numbers that end at seek and returns the total as an
 * Integer; encode just returns the string's bytes.
 */
package com.calmeto.dev.fs;

import misc.Log;
import misc.Misc;
import misc.Net;

public class Fs_double_922Power extends FieldStruct
{

	public Fs_double_922Power()
	{
		super(0);
	}

	@Override
	public Object decode(byte[] dat, int seek)
	{
		int power1 = 0;
		int power2 = 0;
		int power3 = 0;
		
		// Slices are seek-17..seek-13, seek-11..seek-7 and seek-5..seek-1, with separator bytes at
		// seek-12 and seek-6 skipped.
		String str1 = Misc.trim(new String(dat, seek - 17, 5));
		String str2 = Misc.trim(new String(dat, seek - 11, 5));
		String str3 = Misc.trim(new String(dat, seek - 5, 5));
		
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
		if (!Misc.isDigital(str3))
		{
			power3 = 0;
		}
		else
		{
			power3 = Integer.parseInt(str3);
		}
		if (Log.isTrace())
		{
			Log.trace("STRING(%d) format error: %s", 5, Net.byte2HexStrSpace(dat, seek - 6, 5));
		}
		// Slices read as 10 and 20 with a third rejected by Misc.isDigital give 30, since a
		// rejected slice counts as 0.
		return power1 + power2 + power3;
	}

	@Override
	public byte[] encode(String val)
	{
		return val.getBytes();
	}

}

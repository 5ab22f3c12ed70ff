/*
 * Sums two five-character decimal text numbers that end at seek and returns the total as an
 * Integer; encode just returns the string's bytes.
 */
package com.calmeto.dev.fs;

import misc.Log;
import misc.Misc;
import misc.Net;

public class Fs_double2_power extends FieldStruct
{

	public Fs_double2_power()
	{
		super(0);
	}

	@Override
	public Object decode(byte[] dat, int seek)
	{
		int part1 = 0;
		int part2 = 0;
		
		// Slices are seek-11..seek-7 and seek-5..seek-1, skipping the byte at seek-6; slices read
		// as 120 and 35 give 155.
		String str1 = Misc.trim(new String(dat, seek - 11, 5));
		String str2 = Misc.trim(new String(dat, seek - 5, 5));
		
		if (!Misc.isDigital(str1))
		{
			part1 = 0;
		}
		else
		{
			part1 = Integer.parseInt(str1);
		}
		
		if (!Misc.isDigital(str2))
		{
			part2 = 0;
		}
		else
		{
			part2 = Integer.parseInt(str2);
		}
		
		if (Log.isTrace())
		{
			Log.trace("STRING(%d) format error: %s", 11, Net.byte2HexStrSpace(dat, seek - 11, 11));
		}
		return part1+part2;
	}

	@Override
	public byte[] encode(String val)
	{
		return val.getBytes();
	}

}

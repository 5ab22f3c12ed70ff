/*
 * Reads six bytes of year from 2000, month, day, hour, minute and second, then a 16-bit
 * millisecond count, and formats them as "yyyy-MM-dd HH:mm:ss.SSS". encode returns the string's
 * own bytes, not this binary layout.
 */
package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

public class Fs_date_yyyymmddhhmissms  extends FieldStruct{
    public Fs_date_yyyymmddhhmissms()
	{
		super(64);
	}

	@Override
	public Object decode(byte[] infobuf, int offset)
	{
		int y = Net.byte2int(infobuf[offset]);
		int m = Net.byte2int(infobuf[offset+1]);
		int d = Net.byte2int(infobuf[offset+2]);
		int hh = Net.byte2int(infobuf[offset+3]);
		int mi = Net.byte2int(infobuf[offset+4]);
		int ss = Net.byte2int(infobuf[offset+5]);
		int ms = Net.short2int(Net.byte2short(infobuf, offset + 6));

		// ms % 1000 keeps the fraction at three digits, so 1234 prints as 234.
		return Misc.printf2Str("%04d-%02d-%02d %02d:%02d:%02d.%03d",
				2000+y,m,d,hh,mi,ss,ms%1000);
	}

	@Override
	public byte[] encode(String svalue) {
		return svalue.getBytes();
	}

	
}

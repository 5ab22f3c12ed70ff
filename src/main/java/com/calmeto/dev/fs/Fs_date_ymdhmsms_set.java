/*
 * Converts between six single bytes (year from 2000, month, day, hour, minute, second) and
 * "yyyy-MM-dd HH:mm:ss" text.
 */
package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

public class Fs_date_ymdhmsms_set  extends FieldStruct{

	public Fs_date_ymdhmsms_set() {
		super(48);
	}
	
	@Override
	public Object decode(byte[] infobuf, int offset) {
		int y = Net.byte2int(infobuf[offset]);
		int m = Net.byte2int(infobuf[offset+1]);
		int d = Net.byte2int(infobuf[offset+2]);
		int h = Net.byte2int(infobuf[offset+3]);		
		int mi= Net.byte2int(infobuf[offset+4]);
		int ss= Net.byte2int(infobuf[offset+5]);
		return Misc.printf2Str("%04d-%02d-%02d %02d:%02d:%02d"
				,2000+y,m,d,h,mi,ss);
	}

	@Override
	public byte[] encode(String svalue) {
		//2014-03-29 09:30:58
		String[] sv = svalue.split(" ");
		// The time part is printed to standard output on every call.
		System.out.println(sv[1]);
		String[] sv0 = sv[0].split("(?:-|——)");
		
		int year = Integer.valueOf(sv0[0]);
		
		year -= 2000;
		
		Integer omonth = Integer.valueOf(sv0[1]);
		int month = omonth.intValue();
		
		Integer oday = Integer.valueOf(sv0[2]);
		int day = oday.intValue();
		
		String[] sv1 = sv[1].split("(?:：|:)");
		
		Integer ohh = Integer.valueOf(sv1[0]);
		int hh = ohh.intValue();
		
		Integer omi = Integer.valueOf(sv1[1]);
		int mi = omi.intValue();
		
		Integer oss = Integer.valueOf(sv1[2]);
		int ss = oss.intValue();
		
		
		// Byte.parseByte throws NumberFormatException for values outside -128..127, such as a year
		// past 2127. "2014-03-29 09:30:58" gives 14, 3, 29, 9, 30, 58.
		byte[] bb = new byte[]{
				Byte.parseByte( ""+year),
				Byte.parseByte( ""+month),
				Byte.parseByte( ""+day),
				Byte.parseByte( ""+hh),
				Byte.parseByte( ""+mi),
				Byte.parseByte( ""+ss),
		};
		return bb;
	}

	

}

package com.calmeto.dev.fs;

import java.util.Arrays;
import java.util.regex.Pattern;

import misc.Misc;
import misc.Net;

public class Fs_date_yyyyddmmweek  extends FieldStruct{
    public Fs_date_yyyyddmmweek()
	{
		super(112);
	}

	@Override
	public Object decode(byte[] infobuf, int offset)
	{
		// Only the 14 bytes of this field, from offset, are hex-encoded. Every byte must be BCD, so any
		// hex letter gives "--".
		String ff = Net.byte2HexStr(Arrays.copyOfRange(infobuf, offset, offset + 14));
		if(!Pattern.compile("[0-9]*").matcher(ff).matches())return "--";
		// Each value sits in the low byte of a two-byte pair: characters 2-4, 6-8 and so on.
		short year = Short.parseShort(ff.substring(2, 4));
		short month = Short.parseShort(ff.substring(6, 8));
		short day = Short.parseShort(ff.substring(10, 12));
		short hh = Short.parseShort(ff.substring(14, 16));
		short mi = Short.parseShort(ff.substring(18, 20));
		short ss = Short.parseShort(ff.substring(22, 24));
		// The last pair holds the day of the week.
		short decWeek = Short.parseShort(ff.substring(26, 28));
		return Misc.printf2Str("%04d-%02d-%02d %02d:%02d:%02d %d",
				2000+year,month,day,hh,mi,ss,decWeek);
	}

	@Override
	public byte[] encode(String svalue) {
		byte[] bb2 = new byte[14];
		// Separators and the century are removed, leaving "yyMMddHHmmss" as ASCII digits.
		byte[] bb = svalue.replaceAll(" ", "")
		.replaceAll("-", "")
		.replaceAll(":", "")
		.replaceAll("：", "")
		.replaceAll("_", "")
		.substring(2)
		.getBytes();
		byte[] bbt = new byte[1];
		// Each pair of digits goes as one BCD byte into the low byte of its two-byte pair, where
		// decode reads it.
		for (int i = 0; i + 1 < bb.length; i += 2) bb2[i + 1] = Net.hex2bytes(new String(bb, i, 2))[0];
		// A zero byte is written to the last of the 14 bytes, the day-of-week pair.
		System.arraycopy(bbt, 0, bb2, 13, 1);	
		return bb2;
		
	}

	
}

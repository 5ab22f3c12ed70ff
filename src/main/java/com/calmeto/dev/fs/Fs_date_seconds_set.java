/*
 * Converts between a 32-bit count of seconds since the Unix epoch and "yyyy-MM-dd HH:mm:ss" text.
 */
package com.calmeto.dev.fs;

import java.sql.Date;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import misc.Dateu;
import misc.Net;

public class Fs_date_seconds_set  extends FieldStruct{

	public Fs_date_seconds_set() {
		super(32);
	}
	
	@Override
	public Object decode(byte[] infobuf, int offset) {
		//01	48	96	E6	10	74	c6
		//01	05	13	D7	0A	74	B7
		int vi = Net.byte2int(infobuf, offset);
		long v = Net.int2long(vi);
		// Dates take milliseconds, so the seconds are scaled by 1000.
		long nn = v * 1000;
		return Dateu.parseDateyyyyMMddHHmmss(new Date(nn));
	}

	@Override
	public byte[] encode(String svalue) {
		//2014-09-05 00:13:41

		try {
			// Parsing uses the JVM's default time zone.
			long ll = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(svalue).getTime();
			// Math.toIntExact throws ArithmeticException once the second count no longer fits in
			// an int.
			return Net.int2byte(Math.toIntExact(ll/1000));
		} catch (ParseException e) {
			throw new RuntimeException(e);
		}
	}

	

}

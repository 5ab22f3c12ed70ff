/*
 * Reads a five-character time, keeps characters 0-1 and 3-4, and joins them with ":" whatever the
 * middle character was. encode returns the string's bytes.
 */
package com.calmeto.dev.fs;

import misc.Misc;

/**
 * 时间hh:ss
 *
 */
public class Fs_date_time_01   extends FieldStruct{

	public Fs_date_time_01() {
		super(40);
	}
	
	@Override
	public final Object decode(byte[] infobuf, int offset) {
		String k = Misc.trim(new String(infobuf,offset,5));
		return k.substring(0, 2)+ ":" + k.substring(3);
	}

	@Override
	public final byte[] encode(String svalue) {
		return svalue.getBytes();
	}

}

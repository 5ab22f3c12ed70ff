/*
 * Converts between twelve ASCII digits "yyMMddHHmmss" and "yyyy-MM-dd HH:mm:ss" text.
 */
package com.calmeto.dev.fs;

import misc.Misc;

public class Fs_date_str12   extends FieldStruct{

	public Fs_date_str12() {
		super(96);
	}

	@Override
	public Object decode(byte[] infobuf, int offset) {
		// Reads twelve bytes of the buffer starting at offset.
		String v = Misc.trim(new String(infobuf, offset, 12));
		
		// 20 + a String concatenates, so "24" becomes "2024".
		return Misc.printf2Str("%s-%s-%s %s:%s:%s", 20+v.substring(0, 2),v.substring(2,4),v.substring(4,6),v.substring(6,8),v.substring(8,10),v.substring(10));
	}

	@Override
	public byte[] encode(String svalue) {
		svalue = svalue.trim().replaceAll("(?:-|_|——| |:|：)", "");
		// Drops the century after separators are removed, and anything but exactly twelve
		// remaining digits gives null.
		svalue = svalue.substring(2);
		if(svalue.length() != 12)return null;
		return svalue.getBytes();
	}

	

}

/*
 * Reads an eight-byte text date from three two-character fields at positions 0, 3 and 6, skipping
 * the separators, and prefixes "20", so "24/04/23" gives "2024-04-23". encode returns the string's
 * bytes unchanged.
 */
package com.calmeto.dev.fs;

import misc.Misc;

public class Fs_date_shiyuan  extends FieldStruct{

	public Fs_date_shiyuan() {
		super(64);
	}
	
	@Override
	public Object decode(byte[] infobuf, int offset) {
		String y = Misc.trim(new String(infobuf, offset, 2));
		String m = Misc.trim(new String(infobuf, offset+3, 2));
		String d = Misc.trim(new String(infobuf, offset+6, 2));
		return Misc.printf2Str("20%s-%s-%s", y,m,d);
	}

	@Override
	public byte[] encode(String svalue) {
		return svalue.getBytes();
	}

}

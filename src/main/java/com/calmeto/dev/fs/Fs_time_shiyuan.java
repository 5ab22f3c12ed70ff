/*
 * Reads three 2-character groups from an 8-byte field, skipping the bytes at pos+2 and pos+5, and
 * joins them with dashes.
 */
package com.calmeto.dev.fs;

import misc.Misc;

public class Fs_time_shiyuan extends FieldStruct {

	public Fs_time_shiyuan() {
		super(8 * 8);
	}

	@Override
	public Object decode(byte[] values, int pos) {
		String month = Misc.trim(new String(values, pos, 2));
		String day = Misc.trim(new String(values, pos + 3, 2));
		String minute = Misc.trim(new String(values, pos + 6, 2));
		return Misc.printf2Str("%s-%s-%s", month, day, minute);
	}

	@Override
	public byte[] encode(String value) {
		// Encoding trims the text and drops every colon, so "12:34:56" becomes the bytes of
		// "123456".
		return value.trim().replace(":", "").getBytes();
	}
}

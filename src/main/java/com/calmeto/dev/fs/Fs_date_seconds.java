/*
 * Decodes a 32-bit Unix time in seconds into a date value formatted by Dateu, while encode returns
 * the raw string bytes.
 */
package com.calmeto.dev.fs;

import java.sql.Date;

import misc.Dateu;
import misc.Net;

public class Fs_date_seconds extends FieldStruct {

	public Fs_date_seconds() {
		super(32);
	}

	@Override
	public Object decode(byte[] dat, int seek) {
		// The multiplication by 1000 runs on a long, so millisecond values do not overflow int,
		// and a java.sql.Date is built here.
		return Dateu.parseDateyyyyMMddHHmmss( new Date(Net.int2long(Net.byte2int(dat, seek)) * 1000));
	}

	@Override
	public byte[] encode(String val) {
		return val.getBytes();
	}
}

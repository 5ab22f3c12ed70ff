/*
 * Decodes a 32-bit seconds counter spread over two registers into hours as a double, while encode
 * returns raw string bytes.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_date_miao_hous extends FieldStruct {

	public Fs_date_miao_hous() {
		super(32);
	}

	@Override
	public Object decode(byte[] dat, int seek) {
		long miao = Net.int2long(Net.short2int(Net.byte2short(dat, seek), Net.byte2short(dat, seek + 2)));

			// seconds to whole hours
			double hous = miao / 3600;
		// The division is done on a long before widening, so the fraction is lost: 5400 seconds
		// gives 1.0, not 1.5.
		return hous;
	}

	@Override
	public byte[] encode(String val) {
		return val.getBytes();
	}
}

/*
 * Yields the trimmed last 8 bytes of the buffer as text, whatever seek is, unless the field
 * matches a NAK marker.
 */
package com.calmeto.dev.fs;

import misc.Misc;

public class Fs_ascii_16_number extends FieldStruct {

	public Fs_ascii_16_number() {
		super(0);
	}

	@Override
	public Object decode(byte[] dat, int seek) {

		// The test asks whether "NAK" contains the field, so "NA", "K" or an empty trimmed field
		// all give "-".
		if("NAK".toString().contains(Misc.trim(new String(dat, seek, dat.length - seek)))) {

			return "-";
		}
		Object o = Misc.trim(new String(dat, dat.length - 8,8));
		if (o == null) {
			return "-";
		}
		return o;
	}

	@Override
	public byte[] encode(String val) {
		
		return val.getBytes();
	}
	
}

package com.calmeto.dev.fs;

import misc.Misc;

public class Fs_ascii_16_sn extends FieldStruct {


	public Fs_ascii_16_sn() {
		super(0);
	}

	@Override
	public Object decode(byte[] dat, int seek) {
		String o = Misc.trim(new String(dat, seek, dat.length - seek));
		if (o == null) {
			return "-";
		}
		// Drops the first 2 characters and ends at dat.length-6, measured from the array length,
		// or at the end of the trimmed string if that is shorter, so seek must be 0.
		o = o.substring(2,Math.min(dat.length-6, o.length()));
		return o;

	}

	@Override
	public byte[] encode(String val) {
		return val.getBytes();
	}
	
}

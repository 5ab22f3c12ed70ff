/*
 * Decodes trimmed ASCII text from seek onward into an Integer, with dash placeholders for marker
 * text, and encodes by dropping ".0" so a formatted double is written as an integer.
 */
package com.calmeto.dev.fs;

import misc.Misc;

public class Fs_ascii_16_ints extends FieldStruct {


	public Fs_ascii_16_ints() {
		super(0);
	}

	@Override
	public Object decode(byte[] dat, int seek) {
		Object o = Misc.trim(new String(dat, seek, dat.length - seek));
		if (o == null || o == "" || "-".equals(o)) {
			return "-";
		} else if (o.toString().contains("-")) {
			return "-";
		}else if(o.toString().contains("NAK")) {
			return "-";
		}else if(o.toString().contains("FFFF")) {
			return "--.-";
		}else {
			return Integer.parseInt(o+"");
		}


	}

	@Override
	public byte[] encode(String val) {
		int i = val.indexOf(".0");
		// For example "12.0" is written as "12".
		if(-1 <i){
			val = val.replace(".0","");
		}
		return val.getBytes();
	}
	
}

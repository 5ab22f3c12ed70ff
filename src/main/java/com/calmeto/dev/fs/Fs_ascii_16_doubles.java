/*
 * Decodes trimmed ASCII text from seek onward into a Double, or a dash placeholder when the text
 * is empty or marked by dash, NAK or FFFF.
 */
package com.calmeto.dev.fs;

import misc.Misc;

public class Fs_ascii_16_doubles extends FieldStruct {


	public Fs_ascii_16_doubles() {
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
			return Double.parseDouble(o+"");
		}


	}

	@Override
	public byte[] encode(String val) {
		return val.getBytes();
	}
	
}

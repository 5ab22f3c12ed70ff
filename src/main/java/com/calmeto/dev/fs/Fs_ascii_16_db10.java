/*
 * Decodes trimmed ASCII text from seek onward into a Double, with dash placeholders when the text
 * is a dash or holds a dash, NAK or FFFF.
 */
package com.calmeto.dev.fs;

import misc.Misc;

public class Fs_ascii_16_db10 extends FieldStruct {


	public Fs_ascii_16_db10() {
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
		}else if (Double.parseDouble(o+"")<10){
			return 0.0 ;
		}else {
			return Double.parseDouble(o+"");
		}


	}

	@Override
	public byte[] encode(String val) {
		return val.getBytes();
	}
	
}

package com.calmeto.dev.fs;

import misc.Misc;

/**
 * Decodes two ASCII characters at seek as a number, returning 0 when the text is null or
 * unreadable. Encoding left-pads with zeros, so "5" becomes "05".
 */
public class Fs_enum_str2_0919 extends FieldStruct {

	public Fs_enum_str2_0919() {
		super(16);
	}

	@Override
	public Object decode(byte[] dat, int seek) {
		String str = Misc.trim(new String(dat, seek, 2));
		if (str == null || !Misc.isReadableAscii(str.getBytes())) {
			return 0;
		} else {
			int s = Integer.parseInt(str);
			return s;
		}
	}

	@Override
	public byte[] encode(String val) {
		if (val.length()<2) {
			for (int i = 0; i < 2 - val.length(); i++) {
				val = "0" + val;
			}
		}
		return val.getBytes();
	}

}

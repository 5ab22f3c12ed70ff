/*
 * Reads four bytes at seek as text. When the trimmed text is readable ASCII, it returns that
 * number divided by ten, so "2300" gives 230.0; otherwise it returns 0.
 */
package com.calmeto.dev.fs;

import misc.Misc;

public class Fs_ratevoltage_jxznet extends FieldStruct{

	public Fs_ratevoltage_jxznet() {
		super(4*8);
	}

	@Override
	public Object decode(byte[] dat, int seek) {
		String str = Misc.trim(new String(dat,seek,4));
		if ( str != null && Misc.isReadableAscii(str.getBytes())){
			return Misc.forceDouble0(str)/10.0;
		}
		return 0f ;
	}

	@Override
	public byte[] encode(String val) {
		return val.getBytes();
	}

}

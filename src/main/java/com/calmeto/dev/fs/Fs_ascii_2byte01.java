/*
 * Decodes a 28-byte field in which each character takes two bytes by keeping every odd-indexed
 * byte, then passes the 14 kept bytes to Fs_string(14).
 */
package com.calmeto.dev.fs;

public class Fs_ascii_2byte01 extends FieldStruct {


	public Fs_ascii_2byte01() {
		super(224);
	}

	@Override
	public Object decode(byte[] dat, int seek) {

		byte[] bat = new byte[28];
		System.arraycopy(dat, seek, bat, 0, 28);
		byte[] by = new byte[14];
		// Byte 2i+1 of the copy becomes byte i, so positions 1, 3, 5 up to 27 are kept.
		for (int i = 0; i < by.length; i++) {
			by[i] = bat[2 * i + 1];
		}
		FieldStruct ft = new Fs_string(14);
		return ft.decode(by, 0);
	}

	@Override
	public byte[] encode(String val) {
		
		return val.getBytes();
	}
	
}

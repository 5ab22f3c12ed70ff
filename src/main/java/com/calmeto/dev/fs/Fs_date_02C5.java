/*
 * Decodes 20 characters from a 40-byte span by taking every second byte, starting at seek+1.
 */
package com.calmeto.dev.fs;

public class Fs_date_02C5 extends FieldStruct {
	public Fs_date_02C5(){super(320);}
	@Override
	public Object decode(byte[] dat, int seek) {
		StringBuilder strb = new StringBuilder();
		for (int i=seek+1;i<seek+40;i+=2){
			char chr = (char) dat[i];
			// The mask keeps a negative byte within 0–255, so byte -62 becomes char 194 rather
			// than 65474.
			chr &= 0xFF;
			strb.append(chr);
		}
		// The StringBuilder itself is returned, not a String.
		return strb;
	}

	@Override
	public byte[] encode(String val) {
		return val.getBytes();
	}

}

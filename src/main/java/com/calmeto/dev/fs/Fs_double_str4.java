/*
 * Parses the four ASCII bytes just before seek, trimmed, as a double; encode returns the text's
 * bytes.
 */
package com.calmeto.dev.fs;

import misc.Misc;

public class Fs_double_str4 extends FieldStruct{

	public Fs_double_str4(){
		super(0);
	}

	@Override
	public Object decode(byte[] dat, int seek) {
		return Misc.forceDouble0(Misc.trim(new String(dat, seek - 4,4)));
	}

	@Override
	public byte[] encode(String val){
		return val.getBytes();
	}
}

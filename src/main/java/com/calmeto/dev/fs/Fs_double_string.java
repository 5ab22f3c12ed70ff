/*
 * Parses a fixed-length ASCII field at seek as a double.
 */
package com.calmeto.dev.fs;

import misc.Misc;

public class Fs_double_string extends FieldStruct{

	public Fs_double_string(int len) {
		// The length is given in bytes and stored as bits; decode reads bits / 8 bytes back.
		super(len * 8);
    }

	@Override
	public Object decode(byte[] dat, int seek) {
        return Misc.forceDouble0(Misc.trim(new String(dat, seek, bits / 8)));
    }

    @Override
    public byte[] encode(String val) {
        return val.getBytes();
    }
}

/*
 * Adds two values read by a Fs_int_string(4), at offset-4 and at offset-111.
 */
package com.calmeto.dev.fs;

public class Fs_int_string_bcs extends FieldStruct {

	public Fs_int_string_bcs() {
		super(0);
	}

	@Override
	public Object decode(byte[] srcData, int offset) {
		Fs_int_string fs = new Fs_int_string(4);
		int fdc = (int) fs.decode(srcData, offset - 4);
		// Returns 0 when the array or offset is too short for offset-111. The first read has
		// already run by this point.
		if (srcData.length <= 107 || offset < 111) {
			return 0;
		}

		var dcv = (int) fs.decode(srcData, offset - 111);
		return fdc + dcv;
	}

	@Override
	public byte[] encode(String value) {
		return value.getBytes();
	}

}

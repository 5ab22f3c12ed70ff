/*
 * Sums the values read by a Fs_int_string(5) at offset-5 and at offset-256. An offset under 256
 * returns 0, but the first read still runs before that check.
 */
package com.calmeto.dev.fs;

public class Fs_int_string_pvg extends FieldStruct {

	public Fs_int_string_pvg() {
		super(0);
	}

	@Override
	public Object decode(byte[] srcData, int offset) {
		Fs_int_string fs = new Fs_int_string(5);
		var fdc = (int) fs.decode(srcData, offset - 5);
		// The second read lies 256 bytes back from offset.
		if (offset < 256) {
			return 0;
		}
		
		var dcv = (int) fs.decode(srcData, offset - 256);
		return fdc + dcv;
	}

	@Override
	public byte[] encode(String value) {
		return value.getBytes();
	}

}

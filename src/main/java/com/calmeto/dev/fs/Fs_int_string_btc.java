/*
 * Averages two values read by a Fs_int_string(3), at offset-3 and at offset-110. Returns 0 when
 * the array or offset is too short.
 */
package com.calmeto.dev.fs;

public class Fs_int_string_btc extends FieldStruct {
	
	public Fs_int_string_btc() {
		super(0);
	}
	
	@Override
	public Object decode(byte[] srcData, int offset) {
		Fs_int_string fs = new Fs_int_string(3);
		var fdc = (int) fs.decode(srcData, offset - 3);
		if (srcData.length <= 107 || offset < 110) {
			return 0;
		}

		var dcv = (int) fs.decode(srcData, offset - 110);
		// This is integer division, so halves are dropped; for example 7 and 8 give 7.
		return (fdc + dcv) / 2;
	}

	@Override
	public byte[] encode(String value) {
		return value.getBytes();
	}

}

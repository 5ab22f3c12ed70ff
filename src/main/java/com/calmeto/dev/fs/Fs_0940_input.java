/*
 * Reads the Fs_double_string(5) value at cursor and returns Integer 0 below 80, the Double itself
 * above 80, and null at exactly 80.
 */
package com.calmeto.dev.fs;

public class Fs_0940_input extends FieldStruct {

	public Fs_0940_input() {
		super(40);
	}

	@Override
	public Object decode(byte[] value, int cursor) {
		Double v1 = (Double) new Fs_double_string(5).decode(value, cursor);

		if (v1 < 80D) {
			return 0;
		}

		if (v1 > 80D) {
			return v1;
		}

		return null;
	}

	@Override
	public byte[] encode(String value) {
		return value.getBytes();
	}

}

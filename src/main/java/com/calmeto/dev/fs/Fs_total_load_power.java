/*
 * Adds two integers decoded with Fs_int_string(4), one 4 bytes before pos and one 103 bytes after
 * it; the field has no bits of its own.
 */
package com.calmeto.dev.fs;

public class Fs_total_load_power extends FieldStruct {

	public Fs_total_load_power() {
		super(0);
	}

	@Override
	public Object decode(byte[] values, int pos) {
		Fs_int_string fs_int_string = new Fs_int_string(4);
		int TotalPacHigh = (Integer) fs_int_string.decode(values, pos - 4);
		// Packets of 109 bytes or fewer return 0; each decode result must be an Integer or the
		// cast throws.
		if (values.length <= 109) {
			return 0;
		}
		int TotalPowerLow = (Integer) fs_int_string.decode(values, pos + 103);
		return TotalPacHigh + TotalPowerLow;
	}

	@Override
	public byte[] encode(String value) {
		return value.getBytes();
	}
}

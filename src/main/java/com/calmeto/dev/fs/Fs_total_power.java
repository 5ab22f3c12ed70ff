/*
 * Sums, as a double, two 16-bit values lying before pos at pos-2 and pos-8; the field has no bits
 * of its own, and encoding returns the text's bytes.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_total_power extends FieldStruct {

	public Fs_total_power() {
		super(0);
	}

	@Override
	public Object decode(byte[] values, int pos) {
		double TotalPacHigh = (double) Net.short2int(Net.byte2short(values, pos - 2));
		double TotalPowerLow = (double) Net.short2int(Net.byte2short(values, pos - 8));
		// Raw 300 and 20 give 320.0.
		double value = TotalPacHigh + TotalPowerLow;
		return value;
	}

	@Override
	public byte[] encode(String value) {
		return value.getBytes();
	}
}

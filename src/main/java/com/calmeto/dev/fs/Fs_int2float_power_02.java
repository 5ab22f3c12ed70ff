/*
 * Multiplies two floats, one 4 bytes and one 13 bytes before offset, each decoded by
 * Fs_int2float_f0f0. Returns "N/A" when either field holds a fill pattern.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_int2float_power_02 extends FieldStruct {

	public Fs_int2float_power_02() {
		super(0);
	}

	@Override
	public Object decode(byte[] srcData, int offset) {
		String in1Hex = Net.byte2HexStr(srcData, offset - 4, 4);
		String in2Hex = Net.byte2HexStr(srcData, offset - 13, 4);
		// Both fields are checked for the same patterns that Fs_int2float_f0f0 rejects, so the
		// (float) casts below never receive its "N/A" string.
		if ("F0F0F0F0".equals(in1Hex) || "00F0F0F0".equals(in1Hex) || "F0F0F0F0".equals(in2Hex)
				|| "00F0F0F0".equals(in2Hex)) {
			return "N/A";
		} else {
			Fs_int2float_f0f0 fs = new Fs_int2float_f0f0();

			// current
			byte[] data = new byte[4];
			// Each field is copied into its own four-byte array so the helper can decode it at
			// offset 0.
			System.arraycopy(srcData, offset - 4, data, 0, 4);
			float current = (float) fs.decode(data, 0);
			
			// voltage
			data = new byte[4];
			System.arraycopy(srcData, offset - 13, data, 0, 4);
			float voltagae = (float) fs.decode(data, 0);

			return current * voltagae;
		}
	}

	@Override
	public byte[] encode(String value) {
		return value.getBytes();
	}

}

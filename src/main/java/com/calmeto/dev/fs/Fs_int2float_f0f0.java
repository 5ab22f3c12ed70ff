/*
 * Decodes the four bytes at offset as a float after reversing their order. Returns "N/A" when the
 * hex text matches either of two fill patterns. Fs_int2float_power_02 also uses this decoder.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_int2float_f0f0 extends FieldStruct {

	public Fs_int2float_f0f0() {
		super(32);
	}

	@Override
	public Object decode(byte[] srcData, int offset) {
		byte[] data = new byte[4];
		System.arraycopy(srcData, offset, data, 0, 4);

		byte[] temp = new byte[4];
		String hexData = Net.byte2HexStr(data);
		if ("F0F0F0F0".equals(hexData) || "00F0F0F0".equals(hexData)) {
			return "N/A";
		} else {
			// data[0] goes to temp[3] and data[3] to temp[0], so the float's bits come from the
			// bytes in reverse order.
			for (int i = 0, j = 3; i < 4; i++, j--) {
				temp[j] = data[i];
			}

			return Float.intBitsToFloat(Net.byte2int(temp, 0));
		}
	}

	@Override
	public byte[] encode(String value) {
		return value.getBytes();
	}

}

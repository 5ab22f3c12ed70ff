package com.calmeto.dev.fs;

import misc.Net;

public class Fs_int2float_strTofloat extends FieldStruct {

	public Fs_int2float_strTofloat() {
		super(32);
	}

	@Override
	public Object decode(byte[] srcData, int offset) {
		byte[] data = new byte[4];
		System.arraycopy(srcData, offset, data, 0, 4);
		
		byte[] temp = new byte[4];
		// Only the full F0F0F0F0 pattern counts as N/A here.
		if ("F0F0F0F0".equals(Net.byte2HexStr(data))) {
			return "N/A";
		}
		// Bytes are reversed on decode, and encode reverses them as well, so the two
		// directions mirror each other.
		for (int i = 0, j = 3; i < 4; i++, j--) {
			temp[j] = data[i];
		}
		return Float.intBitsToFloat(Net.byte2int(temp, 0));
	}

	@Override
	public byte[] encode(String value) {
		var f = Float.parseFloat(value);
		return Net.int2byte(Integer.reverseBytes(Float.floatToIntBits(f)));
	}

}

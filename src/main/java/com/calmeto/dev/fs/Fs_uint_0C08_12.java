package com.calmeto.dev.fs;

import misc.Net;

public class Fs_uint_0C08_12 extends FieldStruct {

	public Fs_uint_0C08_12() {
		super(0);
	}

	// each of up to six comma-separated decimal values is written as four hex digits
	@Override
	public byte[] encode(String value) {
		String[] sz = value.split(",");
		int[] ints = new int[6];
		// More than six values throws; missing values stay 0.
		for (int k = 0; k < sz.length; k++) {
			ints[k] = Integer.valueOf(sz[k]);
		}
		String VCStr = "";
		for (int j = 0; j < 6; j++) {
			// Values with more than four hex digits are not padded and are dropped, because differ
			// is then below 0.
			int differ = 4 - Integer.toHexString(ints[j]).length();
			if (differ < 4) {
				String valueStr = Integer.toHexString(ints[j]).toUpperCase();
				for (int i = 0; i < differ; i++) {
					valueStr = "0" + valueStr;
				}
				VCStr += valueStr;
			}
		}
		
		// Input "1,255" gives "000100FF" followed by four "0000".
		return Net.hex2bytesSpace(VCStr);
	}
}

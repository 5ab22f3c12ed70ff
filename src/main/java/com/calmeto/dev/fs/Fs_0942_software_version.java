package com.calmeto.dev.fs;

import misc.Net;

/**
 * Builds a version string from the short at cursor divided by 100, shown with two decimals, and
 * the short six bytes later as a suffix padded to two digits; e.g. 123 and 5 give "V1.23.05", and
 * 123 and 0 give "V1.23".
 */
public class Fs_0942_software_version extends FieldStruct {

	public Fs_0942_software_version() {
		super(16);
	}

	public Object decode(byte[] value, int cursor) {
		Double sv = Net.byte2short(value, cursor) / 100.0;
		String v = String.format("%.2f", sv);

		int sv2 = Net.short2int(Net.byte2short(value, cursor + 6));
		if (sv2 == 0) {
			return "V" + v;
		} else {
			if (sv2 < 10) {
				return "V" + v + ".0" + sv2;
			} else {
				return "V" + v + "." + sv2;
			}
		}
	}

	@Override
	public byte[] encode(String value) {
		return value.getBytes();
	}

}

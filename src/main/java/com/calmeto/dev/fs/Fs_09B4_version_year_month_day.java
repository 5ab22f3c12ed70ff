package com.calmeto.dev.fs;

/**
 * Reads four bytes from cursor as version, year offset, month and day, and joins "V" plus the
 * version padded to two digits, 2000 plus the year, then the unpadded month and day. Bytes are
 * signed, so values above 127 come out negative.
 */
public class Fs_09B4_version_year_month_day extends FieldStruct {

	public Fs_09B4_version_year_month_day() {
		super(32);
	}

	public Object decode(byte[] value, int cursor) {

		byte v = value[cursor];
		String v1;
		if (v < 10) {
			v1 = "V0" + v;
		} else {
			v1 = "V" + v;
		}
		byte year = value[cursor + 1];
		int y = 2000 + year;
		byte month = value[cursor + 2];
		byte day = value[cursor + 3];

		return v1 + "-" + y + "-" + month + "-" + day;
	}

	@Override
	public byte[] encode(String value) {
		return value.getBytes();
	}
}

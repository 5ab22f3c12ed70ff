/*
 * Builds a version string from three two-byte hex groups at offset. Groups that read 0000 are
 * skipped and the rest are joined with dashes.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_lcd_version_1948 extends FieldStruct {

	public Fs_lcd_version_1948() {
		super(48);
	}

	@Override
	public Object decode(byte[] srcData, int offset) {
		var lcdVer1 = Net.byte2HexStr(srcData, offset, 2);
		var lcdVer2 = Net.byte2HexStr(srcData, offset + 2, 2);
		var lcdVer3 = Net.byte2HexStr(srcData, offset + 4, 2);

		String str = "";
		if (lcdVer1.equals("0000") == false) {
			str += lcdVer1 + "-";
		}
		if (lcdVer2.equals("0000") == false) {
			str += lcdVer2 + "-";
		}
		if (lcdVer3.equals("0000") == false) {
			str += lcdVer3;
		}
		// Strips the dash left when the last group is 0000; for example 0102, 0304, 0000 gives
		// 0102-0304. Three zero groups give an empty string.
		str = str.replaceAll("-+$", "");
		return str;
	}

	@Override
	public byte[] encode(String value) {
		return value.getBytes();
	}

}

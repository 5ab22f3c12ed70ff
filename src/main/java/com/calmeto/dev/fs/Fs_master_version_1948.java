/*
 * Builds a version string from five two-byte hex groups starting at offset. Groups that are not
 * 0000 are kept and separated by dashes.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_master_version_1948 extends FieldStruct {

	public Fs_master_version_1948() {
		super(80);
	}

	@Override
	public Object decode(byte[] srcData, int offset) {
		var masterVer1 = Net.byte2HexStr(srcData, offset, 2);
		var masterVer2 = Net.byte2HexStr(srcData, offset + 2, 2);
		var masterVer3 = Net.byte2HexStr(srcData, offset + 4, 2);
		var masterVer4 = Net.byte2HexStr(srcData, offset + 6, 2);
		var masterVer5 = Net.byte2HexStr(srcData, offset + 8, 2);

		// Every kept group except the fifth adds a dash after itself, so skipping zero groups
		// never leaves two dashes side by side.
		String str = "";
		if (masterVer1.equals("0000") == false) {
			str += masterVer1 + "-";
		}
		if (masterVer2.equals("0000") == false) {
			str += masterVer2 + "-";
		}
		if (masterVer3.equals("0000") == false) {
			str += masterVer3 + "-";
		}
		if (masterVer4.equals("0000") == false) {
			str += masterVer4 + "-";
		}
		if (masterVer5.equals("0000") == false) {
			str += masterVer5;
		}

		// Example: groups 0001, 0000, 0203, 0000, 0000 give 0001-0203- and then 0001-0203 once the
		// trailing dash is removed.
		str = str.replaceAll("-+$", "");
		return str;
	}

	@Override
	public byte[] encode(String value) {
		return value.getBytes();
	}

}

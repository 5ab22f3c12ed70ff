/*
 * Decodes a 16-byte field through Misc.iso2gbk, with an error marker as fallback, and encodes text
 * padded with spaces to 16 characters.
 */
package com.calmeto.dev.fs;

import misc.Log;
import misc.Misc;
import misc.Net;

public class Fs_string_1253 extends FieldStruct {

	public Fs_string_1253() {
		super(8 * 16);
	}

	@Override
	public Object decode(byte[] values, int pos) {
		String value = Misc.iso2gbk(values, pos, 16);
		if (value != null) {
			return value;
		}

		if (Log.isTrace()) {
			Log.trace("STRING_16_GBK format error: %s", Net.byte2HexStrSpace(values, pos, 16));
		}

		// With checkField set, a bad field decodes to null; otherwise it decodes to "err:" plus
		// its hex.
		return FieldStruct.checkField ? null : "err:" + Net.byte2HexStr(values, pos, 16);
	}

	@Override
	public byte[] encode(String value) {
		if (value.length() > 16) {
			return null;
		}

		// Padding counts characters, and getBytes uses the default charset, so the output is 16
		// bytes only when each character encodes to one byte.
		int t = 16 - value.length();
		if (t > 0) {
			for (int i = 0; i < t; i++) {
				value = value + " ";
			}
		}

		return value.getBytes();
	}

}

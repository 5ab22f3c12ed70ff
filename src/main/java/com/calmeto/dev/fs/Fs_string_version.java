/*
 * Decodes a 2-byte ASCII version as "V" plus the trimmed text, and strips a leading V or v again
 * when encoding.
 */
package com.calmeto.dev.fs;

import misc.Log;
import misc.Misc;
import misc.Net;

public class Fs_string_version extends FieldStruct {

	public Fs_string_version() {
		super(8 * 2);
	}

	@Override
	public Object decode(byte[] values, int pos) {
		// bits is 16 here, so len is 2; bytes "12" decode to "V12".
		int len = bits / 8;
		String value = Misc.trim(new String(values, pos, len));
		if (value != null && Misc.isReadableAscii(value.getBytes()))
			return "V" + value;

		if (Log.isTrace()) {
			Log.trace("STRING(%d) format error: %s", len, Net.byte2HexStrSpace(values, pos, len));
		}
		// The result is null when checkField is set, else "err:" with at most 16 bytes of hex.
		return FieldStruct.checkField ? null : ("err:" + Net.byte2HexStr(values, pos, len > 16 ? 16 : len));
	}

	@Override
	public byte[] encode(String value) {
		// "V12" and "v12" both encode to the bytes of "12".
		if (value.startsWith("V") || value.startsWith("v"))
			return value.substring(1, value.length()).getBytes();
		return value.getBytes();
	}
}

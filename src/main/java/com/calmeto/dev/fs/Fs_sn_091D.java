/*
 * Reads 40 bytes at index as hex and removes "00" pairs from that text. It returns the trimmed
 * string when readable ASCII, otherwise it may trace the raw bytes. It then returns null or an
 * "err:" dump of at most 16 bytes, depending on FieldStruct.checkField.
 */
package com.calmeto.dev.fs;

import misc.Log;
import misc.Misc;
import misc.Net;

public class Fs_sn_091D extends FieldStruct {

	public Fs_sn_091D() {
		super(40 * 8);
	}

	@Override
	public Object decode(byte[] buf, int index) {
		int length = bits / 8;
		String rsp1 = Net.byte2HexStr(buf, index, 40);
		rsp1 = rsp1.replaceAll("00", "");
		byte[] brsp = Net.hex2bytes(rsp1);
		// At most length/2 of the filtered bytes become text, and fewer if brsp is shorter.
		String str = Misc.trim(new String(brsp, 0, Math.min(length / 2, brsp.length)));
		if (str != null && Misc.isReadableAscii(str.getBytes())) {
			return str;
		}
		if (Log.isTrace()) {
			Log.trace("STRING(%d) format error: %s", length, Net.byte2HexStrSpace(buf, index, length));
		}
		return FieldStruct.checkField ? null
				: ("err:" + Net.byte2HexStr(buf, index, length > 16 ? 16 : length));
	}

}

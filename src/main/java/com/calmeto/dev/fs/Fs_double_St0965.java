/*
 * Decodes a field as the sum of two five-byte ASCII integers: one ending at seek and, when seek is
 * past 205, one starting 247 bytes after seek. A part left unset stays 0.
 */
package com.calmeto.dev.fs;

import misc.Log;
import misc.Misc;
import misc.Net;

/**
 * 計算BY1362離并網電壓，取%05d*1000前5位+倒數5位
 */
public class Fs_double_St0965 extends FieldStruct {

	public Fs_double_St0965() {
		super(0);
	}

	@Override
	public Object decode(byte[] dat, int seek) {
		int x = 0;
		int y = 0;
		String str1 = Misc.trim(new String(dat, seek - 5, 5));
		if (str1 != null && Misc.isReadableAscii(str1.getBytes())) {
			// x stays 0 when the text is not readable ASCII.
			if (str1 != null && Misc.isReadableAscii(str1.getBytes())) {
				// A readable but non-numeric field such as "12.5" leaves x at 0.
				try {
					x = Integer.parseInt(str1);
				} catch (NumberFormatException e) {
					x = 0;
				}
			}
		}
		if(Log.isTrace()) Log.trace("STRING(%d) format error: %s", 5, Net.byte2HexStrSpace(dat, seek - 5, 5));
		String str2 = "";
		// At seek 205 or below, only the first field counts, so "00220" alone gives 220; with
		// "00005" also read, the result is 225.
		if(seek-205>0) {
			str2 = Misc.trim(new String(dat, seek + 247, 5));
			if (str2 != null && Misc.isReadableAscii(str2.getBytes())) {
				if (str2 != null && Misc.isReadableAscii(str2.getBytes())) {
					y = Misc.forceInt0(str2);
				}
			}
			if(Log.isTrace()) Log.trace("STRING(%d) format error: %s", 5, Net.byte2HexStrSpace(dat, seek + 247, 5));
		}
		return x + y;
	}

	@Override
	public byte[] encode(String val) {
		return val.getBytes();
	}
}

/*
 * Decodes a field as the sum of two three-byte ASCII integers: one at seek-5 to seek-3 and, when
 * seek is past 205, one starting 274 bytes after seek. A part left unset stays 0.
 */
package com.calmeto.dev.fs;

import misc.Log;
import misc.Misc;
import misc.Net;

/**
 * 計算BY1956離并網電壓，取%05d*1000前3位+倒數3位
 */
public class Fs_double_St965_Vol extends FieldStruct {

	public Fs_double_St965_Vol() {
		super(0);
	}

	@Override
	public Object decode(byte[] dat, int seek) {
		int x = 0;
		int y = 0;
		// Only the first three of the five bytes ending at seek are parsed; the two bytes just
		// before seek are ignored.
		String str1 = Misc.trim(new String(dat, seek - 5, 3));
		if (str1 != null && Misc.isReadableAscii(str1.getBytes())) {
			if (str1 != null && Misc.isReadableAscii(str1.getBytes())) {
				x = Misc.forceInt0(str1);
			}
		}
		if(Log.isTrace()) Log.trace("STRING(%d) format error: %s", 5, Net.byte2HexStrSpace(dat, seek - 5, 5));
		String str2 = "";
		// For example, "220" plus a second field of "005" gives 225; at seek 205 or below the
		// result is 220.
		if(seek-205>0) {
			str2 = Misc.trim(new String(dat, seek + 274, 3));
			if (str2 != null && Misc.isReadableAscii(str2.getBytes())) {
				if (str2 != null && Misc.isReadableAscii(str2.getBytes())) {
					y = Misc.forceInt0(str2);
				}
			}
			if(Log.isTrace()) Log.trace("STRING(%d) format error: %s", 5, Net.byte2HexStrSpace(dat, seek + 274, 3));
		}
		return x + y;
	}

	@Override
	public byte[] encode(String val) {
		return val.getBytes();
	}
}

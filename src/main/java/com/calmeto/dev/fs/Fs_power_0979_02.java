/*
 * Parses two five-character ASCII number fields that sit before seek and returns their product as
 * a double.
 */
package com.calmeto.dev.fs;

import misc.Log;
import misc.Misc;
import misc.Net;

/**
 * 逆变器总功率（两个ASCII数值之积）
 * data without hex type,need bytes direct put string
 * @declaration Fs_power_0979_02.java
 */
public class Fs_power_0979_02 extends FieldStruct {

	public Fs_power_0979_02() {
		super(0);
	}

	@Override
	public Object decode(byte[] dat, int seek) {
		String P1 ="";
		String P2 ="";
		double power1 = 0;
		double power2 = 0;
		// The first field is bytes seek-5 to seek-1, decoded with the default charset and trimmed.
		// If Misc.isReadableAscii rejects it, the value stays 0, but readable non-numeric text
		// makes Double.valueOf throw NumberFormatException.
		P1 = Misc.trim(new String(dat, seek-5, 5));
		if(P1 != null && Misc.isReadableAscii(P1.getBytes()) && P1 != null && Misc.isReadableAscii(P1.getBytes())) {
			power1 = Double.valueOf(P1);
		}
		if(Log.isTrace()) {
			Log.trace("STRING(%d) format error: %s", 5, Net.byte2HexStrSpace(dat, seek - 5, 5));
		}
		// The second field is bytes seek-11 to seek-7, with one byte between it and the first. It
		// is read only when seek-11 is positive; otherwise power2 stays 0, and so does the result.
		// For example, 230 and 4.5 give 1035.0.
		if(seek-11 > 0) {
			P2 = Misc.trim(new String(dat, seek-11, 5));
			if(P2 != null && Misc.isReadableAscii(P2.getBytes()) && P2 != null && Misc.isReadableAscii(P2.getBytes())) {
				power2 = Double.valueOf(P2);
			}
			if(Log.isTrace()) {
				Log.trace("STRING(%d) format error: %s", 5, Net.byte2HexStrSpace(dat, seek - 11, 5));
			}
		}
		return power1 * power2;
	}

	@Override
	public byte[] encode(String val) {
		return val.getBytes();
	}
}

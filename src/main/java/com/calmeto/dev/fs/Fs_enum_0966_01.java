/*
 * Reads a two-character ASCII number at seek and returns it only when the two-character number 558
 * bytes earlier is 4, else 0.
 */
package com.calmeto.dev.fs;

import misc.Log;
import misc.Misc;
import misc.Net;

public class Fs_enum_0966_01 extends FieldStruct {

	public Fs_enum_0966_01() {
		super(16);
	}

	@Override
	public Object decode(byte[] dat, int seek) {
		int count = 0;

		int count2 = 0;
		String data = Misc.trim(new String(dat, seek, 2));
		// The two ASCII characters at seek give the value. Both checks test data.
		if((data != null) && Misc.isReadableAscii(data.getBytes()) && (data != null) && Misc.isReadableAscii(data.getBytes())) {
			// Throws NumberFormatException if readable text is not a decimal integer.
			count = Integer.parseInt(data);
		}
		if(Log.isTrace())
		{
			Log.trace(("STRING(%d) format error: %s"), 5, Net.byte2HexStrSpace(dat, seek + 2, 2));
		}
		String data2 = "";
		// When seek is 558 or less, count2 stays 0, so the result is 0.
		if(seek - 558 > 0) {
			data2 = Misc.trim(new String(dat, seek - 558, 2));
			if((data2 != null) && Misc.isReadableAscii(data2.getBytes()) && (data2 != null) && Misc.isReadableAscii(data2.getBytes())) {
				count2 = Integer.parseInt(data2);
			}
			if(Log.isTrace())
			{
				Log.trace(("STRING(%d) format error: %s"), 2, Net.byte2HexStrSpace(dat, seek - 558, 2));
			}
		}

		return  (count2 == 0x0004) ?  count : 0;
	}

	@Override
	public byte[] encode(String val) {

		// A single byte is written, keeping only the low 8 bits of the parsed value.
		byte[] ureg = new byte[]{(byte) Misc.forceInt0(val)};

		return ureg;
	}
}

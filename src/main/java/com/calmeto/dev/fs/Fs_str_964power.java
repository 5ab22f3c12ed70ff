/*
 * Computes a product from three ASCII numbers read at fixed distances before the given offset. A
 * five-character value ending at off is multiplied by the sum of two four-character values, taken
 * 240 and 16 bytes back. The field width is zero, so the field occupies no bytes of its own.
 */
package com.calmeto.dev.fs;

import misc.Log;
import misc.Misc;
import misc.Net;

public class Fs_str_964power extends FieldStruct {

	public Fs_str_964power() {
		super(0);
	}

	@Override
	public Object decode(byte[] src, int off) {

		double d = 0;
		int len = 0;

		double d1 = 0;
		double d2 = 0;
		double d3 = 0;

		len = 5;
		// Reads the five bytes just before off, so off must be at least 5. Unreadable text counts
		// as 0.
		String s = Misc.trim(new String(src, off - 5, len));
		if(s == null || !Misc.isReadableAscii(s.getBytes())) {
			d1 = 0.0;
		}else {
			d1 = Double.parseDouble(s);
		}
		if (Log.isTrace()) Log.trace("STRING(%d) format error: %s", len, Net.byte2HexStrSpace(src, off - len, len));

		int off1 = off - 240;
		// Each addend is read only when its offset is positive; otherwise it stays 0 and adds
		// nothing to the sum.
		if (off1 > 0) {
			len = 4;
			String s1 = Misc.trim(new String(src, off1, len));
			// The addend is also zeroed when the first five-character text was unreadable.
			if(s1 == null || !Misc.isReadableAscii(s.getBytes()) || !Misc.isReadableAscii(s1.getBytes())) {
				d2 = 0.0;
			}else {
				d2 = Double.parseDouble(s1);
			}
			if (Log.isTrace()) Log.trace("STRING(%d) format error: %s", len, Net.byte2HexStrSpace(src, off1, len));
		}

		int off2 = off - 16;
		if (off2 > 0) {
			len = 4;
			String s1 = Misc.trim(new String(src, off2, len));
			if(s1 == null || !Misc.isReadableAscii(s.getBytes()) || !Misc.isReadableAscii(s1.getBytes())) {
				d3 = 0.0;
			}else {
				d3 = Double.parseDouble(s1);
			}
			if (Log.isTrace()) Log.trace("STRING(%d) format error: %s", len, Net.byte2HexStrSpace(src, off2, len));
		}

		// Example: 220.5 with addends 10.0 and 2.5 gives 220.5 × 12.5 = 2756.25.
		d = d1 * (d2 + d3);

		return d;
	}

	@Override
	public byte[] encode(String value) {
		// Encode writes a single byte holding the value parsed as an integer.
		byte[] sb = {(byte)Misc.forceInt0(value)};

		return sb;
	}
}

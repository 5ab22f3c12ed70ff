/*
 * Adds two four-character texts read 18 and 4 bytes before i, each counted as 0 unless
 * Misc.isDigital accepts it, and returns an int, so 12 and 30 give 42.
 */
package com.calmeto.dev.fs;

import misc.Log;
import misc.Misc;
import misc.Net;

public class Fs_double_097Dpower extends FieldStruct {

	public Fs_double_097Dpower() {
		super(0);
	}

	@Override
	public Object decode(byte[] bytes, int i) {
		int hiRs = 0;
		int rs = 0;
		
		if (bytes.length < i-18) {
			return 0;
		}
		
		String s = Misc.trim(new String(bytes, i-18, 4));
		rs = !Misc.isDigital(s) ? 0 : Integer.parseInt(s);
		
		String sss = Misc.trim(new String(bytes, i-4, 4));
		hiRs = !Misc.isDigital(sss) ? 0 : Integer.parseInt(sss);
		
		// With trace logging on, the five bytes from i-6 are written out in hex on every call.
		if (Log.isTrace()) 
		{
			Log.trace("STRING(%d) format error: %s", 5, Net.byte2HexStrSpace(bytes, i-6, 5));
		}
		return rs + hiRs;
	}

	@Override
	public byte[] encode(String s) {
		return s.getBytes();
	}
}

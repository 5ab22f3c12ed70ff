/*
 * Decodes a 32-byte ASCII serial number whose two bytes in each 16-bit word are swapped. It
 * returns the trimmed text, or, if that is unreadable, null in field-check mode or "err:" with 16
 * bytes of hex.
 */
package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

public class Fs_sn_098D extends FieldStruct {

	public Fs_sn_098D() {
		super(256);
	}
	
	@Override
	public Object decode(byte[] data, int off)
	{
		byte[] array = new byte[32];

		// Even output bytes take the odd input bytes and the next loop does the reverse, so input
		// 'B','A' yields "AB".
		for (int i = 0; i < 32; i=i+2) {
			array[i] = data[off+i+1];
		}
		for (int i = 1; i < 32; i=i+2) {
			array[i] = data[off+i-1];
		}
		StringBuilder sb = new StringBuilder();
		for(int i=0;i<32;i++){
			sb.append((char)((char)array[i] & 0x00FF));
		}
		String sn = sb.toString();
		String s = Misc.trim(sn);
		//check any no-readable
		if(s != null && Misc.isReadableAscii(s.getBytes())) {
			return s;
		}
		else {
			if(FieldStruct.checkField)return null;
			return "err:"+Net.byte2HexStr(data, off, (bits/8)<=16? (bits/8):16);
		}
	}
}

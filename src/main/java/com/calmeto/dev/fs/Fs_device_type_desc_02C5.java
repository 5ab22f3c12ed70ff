/*
 * Reads a 40-byte text held in 20 registers and trims it, then returns it only if it is readable
 * ASCII.
 */
package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

public class Fs_device_type_desc_02C5  extends FieldStruct{
	public Fs_device_type_desc_02C5() {
		super(40 * 8);
	}

	@Override
	public Object decode(byte[] infobuf, int offset) {
		StringBuilder sb = new StringBuilder();
		// one character in the low byte of each 16-bit register
		for(int i=offset+1; i < offset + 20*2; i+=2){
			char c = (char) infobuf[i];
			sb.append((char) (c & 0xFF));
		}
		String R = Misc.trim(sb.toString());
		if(R != null && Misc.isReadableAscii(R.getBytes()))return R;
		// Otherwise the result is null when checkField is set, or "err:" plus the hex of the first
		// 16 bytes, since 40 bytes exceeds 16.
		return checkField? null : "err:"+Net.byte2HexStr(infobuf, offset, (bits / 8 > 16? 16 :bits/8));
	}

	@Override
	public byte[] encode(String svalue) {
		return svalue.getBytes();
	}


}

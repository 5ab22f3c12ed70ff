/*
 * Handles an "HH:MM" time stored as two BCD bytes, printed as their hex digits, so bytes 0x17 0x20
 * read as "17:20".
 */
package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

public class Fs_date_srt   extends FieldStruct{

	public Fs_date_srt() {
		super(16);
	}
	

	@Override
	public Object decode(byte[] infobuf, int offset) {
		String y = Net.byte2HexStr(infobuf, offset,1);
		String m = Net.byte2HexStr(infobuf, offset+1,1);
		
		
		return Misc.printf2Str("%s:%s", y,m);
	}

	@Override
	public byte[] encode(String svalue) {
		//17:20
		svalue = svalue.trim().replace(":", "");
		// Input longer than four digits once the colon is removed gives null instead of bytes.
		if(svalue.length() > 4)return null;
		return Net.hex2bytes(svalue);
	}

	

}

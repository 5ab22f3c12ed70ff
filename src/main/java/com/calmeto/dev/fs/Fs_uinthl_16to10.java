/*
 * Turns four bytes at seek into a hex string and parses its digits as decimal, so any hex letter
 * makes Long.valueOf throw NumberFormatException.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_uinthl_16to10 extends FieldStruct  {
	public Fs_uinthl_16to10() {
		super(32);
	}

	@Override
	public Object decode(byte [] dat , int seek){
		String str16 = Net.byte2HexStr(dat, seek, 4);
		return (Object) Long.valueOf(str16, 10);
	};
	
	@Override
	public byte [] encode (String in){return in.getBytes();};
	
}

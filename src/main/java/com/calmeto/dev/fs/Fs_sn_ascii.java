/*
 * Reads a 20-byte text serial and returns it trimmed when it is readable ASCII, otherwise a fixed
 * string of ten zeros.
 */
package com.calmeto.dev.fs;

import misc.Misc;

public class Fs_sn_ascii extends FieldStruct {

	public Fs_sn_ascii() {
		super(160);
	}
	
	@Override
	public Object decode(byte[] data, int off) {
		
		String sn = new String(data, off,bits/8);
		String s = Misc.trim(sn);
		//check any no-readable
		if(s != null && Misc.isReadableAscii(s.getBytes())) return s;
		
		return "0000000000";
	}

	@Override
	public byte[] encode(String val) {
		return val.getBytes();
	}

}

/*
 * Converts a 0x20-byte text field at pos with Misc.iso2gbk; if that yields null, it logs the bytes
 * at trace level and falls back as below.
 */
package com.calmeto.dev.fs;

import misc.Log;
import misc.Misc;
import misc.Net;

public class Fs_srtSN_1253 extends FieldStruct{
	
	public Fs_srtSN_1253(){
		super(0x100);
	}
	
	@Override
	public Object decode(byte[] src, int pos) {
		String v = Misc.iso2gbk(src, pos, 0x20);
		
		if(v!=null){
			return v;
		}
		
		if (Log.isTrace()) {
			Log.trace("STRING_16_GBK format error: %s",
					Net.byte2HexStrSpace(src, pos, 0x20));
		}
		
		// With checkField set the field gives null; without it, the raw 0x20 bytes come back as a
		// hex string.
		return checkField?null:Net.byte2HexStr(src, pos, 0x20);
	}

	@Override
	public byte[] encode(String s) {
		// Text longer than 0x20 characters gives null, and shorter text is padded with spaces; the
		// result is 0x20 bytes only when every character encodes as one byte.
		if(s.length()>0x20){
			return null;
		}
		if(s.length()<0x20){
			int c = 0x20 - s.length();
			for(int i=0; i<c; i++){
				s += " ";
			}
		}
		return s.getBytes();
	}
}

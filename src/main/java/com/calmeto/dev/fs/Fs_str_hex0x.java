/*
 * Formats the two bytes at seek as a four-digit 0x hex string; encode returns the string's bytes.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_str_hex0x extends FieldStruct{

	public Fs_str_hex0x(){
		super(16);
	}	
	@Override
	public Object decode(final byte[]dat,final int seek) {		
		String hex=Net.byte2HexStr(dat,seek,2);
		if(hex.length() == 2){
			return "0x00"+hex;
		}
		if(hex.length() == 4){
			return "0x"+hex;
		}
		// Any other hex length gives null.
		return null;		
	}
	
	@Override
	public byte[] encode(final String val){
		return val.getBytes();		
	}
}

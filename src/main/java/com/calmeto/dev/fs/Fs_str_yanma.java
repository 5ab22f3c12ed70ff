/*
 * Formats the eight bytes at seek as hex with "0000" in front; encode returns the string's bytes.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_str_yanma extends FieldStruct{

	public Fs_str_yanma(){
		super(64);
	}	
	@Override
	public Object decode(final byte[]dat,final int seek)
	{		
		String hex=Net.byte2HexStr(dat,seek,8);
		return "0000"+hex;		
	}
	
	
	@Override
	public byte[] encode(final String val){
		return val.getBytes();		
	}
}

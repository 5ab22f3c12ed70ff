/*
 * Reads bits/8 bytes at seek as text, strips spaces and parses what is left as a base-2 int;
 * encode returns the string's bytes.
 */
package com.calmeto.dev.fs;

import misc.Misc;

public class Fs_string_0964 extends FieldStruct{

	public Fs_string_0964(){
		super(40);
	}
	
	@Override
	public Object decode(final byte[]dat,final int seek){
		String str = Misc.trim(new String(dat,seek,bits/8)).replace(" ","");
		if(str!=null&&Misc.isReadableAscii(str.getBytes())){
			try{
				// For example, "1 01" becomes "101", which is 5, and unreadable text gives 0.
				return Integer.valueOf(str,2);
			}catch(NumberFormatException e){
				return 0;
			}
		}
		return 0;	
	}
	
	@Override
	public byte[] encode(final String val){
		return val.getBytes();		
	}
}

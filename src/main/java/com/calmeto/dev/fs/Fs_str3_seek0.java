/*
 * Reads the three bytes that end just before seek as trimmed text and parses them as a decimal
 * int; encode just returns the string's bytes.
 */
package com.calmeto.dev.fs;

import misc.Log;
import misc.Misc;
import misc.Net;

public class Fs_str3_seek0 extends FieldStruct{//字符串xxx表示FieldStruct

	public Fs_str3_seek0(){
		super(0);
	}
	
	@Override
	public Object decode(byte[] dat,int seek){
		String str = Misc.trim(new String(dat,seek-3,3));
		if(str!=null&&Misc.isReadableAscii(str.getBytes())){
			if(str!=null&&Misc.isReadableAscii(str.getBytes())){
				try{
					return Integer.parseInt(str);
				}catch(NumberFormatException e){
				}
			}
		}
		if(Log.isTrace()){
			Log.trace("STRING(%d) format error: %s",3,Net.byte2HexStrSpace(dat,seek-3,3));
		}
		// Text that does not parse gives null when checkField is set, otherwise "err:" followed by
		// those three bytes in hex.
		return checkField?null:"err:"+Net.byte2HexStr(dat,seek-3,3);
	}
	
	@Override
	public byte[] encode(final String val){
		return val.getBytes();		
	}
}

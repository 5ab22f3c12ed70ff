/*
 * Builds a version label from a 32-wide field: the first three hex digits of the two bytes at
 * seek+2 become the zero-padded major number.
 */
package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

public class Fs_calculation_hewang_05 extends FieldStruct{
   public  Fs_calculation_hewang_05(){
	   super(32);
   }
   @Override
	public Object decode(byte[] dat, int seek) {
		String log = Net.byte2HexStr(dat, seek+2,2);
		// For hex text "1234", "123" parses to 291 and decode returns V291.000.000.
		String str = log.substring(0, 3);
		int value = Integer.parseInt(str, 16);
		return Misc.printf2Str("V%03d.000.000",value);
   }

@Override
public byte[] encode(String val) {
	return val.getBytes();
	
}
}

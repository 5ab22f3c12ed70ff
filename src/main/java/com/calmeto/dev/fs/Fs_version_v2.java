package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

public class Fs_version_v2 extends FieldStruct {
	public Fs_version_v2() {
		super(16);
	}
	
	@Override
	public byte[] encode(String elementValue) {
		return elementValue.getBytes();
	}
	
	@Override
	public Object decode(byte[] data, int offset_B2) {
		String fwStr = Net.byte2HexStr(data, offset_B2, 2);
		// Each hex digit must be 0 to 9, or parseShort throws NumberFormatException.
		short tempFw0 = Short.parseShort(fwStr.substring(0, 1));
		short tempFw1 = Short.parseShort(fwStr.substring(1, 2));
		short tempFw2 = Short.parseShort(fwStr.substring(2, 3));
		short tempFw3 = Short.parseShort(fwStr.substring(3, 4));
		
		return Misc.printf2Str("V%s.%s.%s.%s", tempFw0, tempFw1, tempFw2, tempFw3);
	}

}

/*
 * Decodes two bytes as a four-part version made of their hex digits taken as text, so a nibble
 * above 9 appears as a hex letter, not a number.
 */
package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

public class Fs_version_v3 extends FieldStruct {
	public Fs_version_v3() {
		super(16);
	}
	
	@Override
	public byte[] encode(String elementValue) {
		return elementValue.getBytes();
	}
	
	@Override
	public Object decode(byte[] data, int offset_B2) {
		String fwStr = Net.byte2HexStr(data, offset_B2, 2);
		
		return Misc.printf2Str("V%s.%s.%s.%s", fwStr.substring(0, 1), fwStr.substring(1, 2),fwStr.substring(2, 3),fwStr.substring(3, 4));
	}
}

/*
 * Decodes a 16-bit word as "Vhigh.low" from its two bytes, e.g. 0x0102 gives "V1.2". There is no
 * encode override.
 */
package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

public class Fs_version_V0102 extends FieldStruct {
	public Fs_version_V0102() {
		super(16);
	}
	
	@Override
	public Object decode(byte[] data, int offset_B2) {
		short temp = Net.byte2short(data, offset_B2);
		return Misc.printf2Str("V%d.%d", (temp >> 8) & 0xFF, (temp >> 0) & 0xFF);
	}
}

/*
 * Decodes a 20-byte text field at index and returns it when the trimmed text is readable ASCII.
 * Otherwise it may log a trace and returns null if the hex of the first four bytes starts with
 * "C5". In the remaining cases it returns null or "err:" plus the hex of all 20 bytes, depending
 * on FieldStruct.checkField.
 */
package com.calmeto.dev.fs;

import misc.Log;
import misc.Misc;
import misc.Net;

public class Fs_sn_02AD_01 extends FieldStruct{
	
	
	public Fs_sn_02AD_01() {
		super(20*8);
	}

	@Override
	public Object decode(byte[] buf, int index) {
		String str = Misc.trim(new String(buf, index, 20));
		if (str != null && Misc.isReadableAscii(str.getBytes())) {
			return str;
		}
		if (Log.isTrace()) {
			Log.trace("STRING(%d) format error: %s", 20, Net.byte2HexStrSpace(buf,index, 20));
		}

		if( Net.byte2HexStr(buf, index, 4).startsWith("C5")) {
			return null;
		}
		
		// With checkField set, unreadable data also decodes to null, the same result as the C5
		// case.
		return FieldStruct.checkField ? null : ("err:" + Net.byte2HexStr(buf, index, 20)); 
	}

	@Override
	public byte[] encode(String value) {
		return value.getBytes();
	}

}

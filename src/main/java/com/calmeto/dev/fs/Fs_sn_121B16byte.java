/*
 * Reads a 32-byte ASCII serial, returning the trimmed text when it is readable, otherwise null in
 * field-check mode or "err:" with at most 16 bytes of hex. Encoding does the reverse.
 */
package com.calmeto.dev.fs;

import misc.Log;
import misc.Misc;
import misc.Net;

public class Fs_sn_121B16byte extends FieldStruct{

	public Fs_sn_121B16byte() {
		super(256);
	}
	
	@Override
	public Object decode(byte[] data, int off)
	{
		// STRING format; // data as STRING format
		int len = (bits/8);
		String s = Misc.trim(new String(data, off, len));
		
		//check any no-readable
		if(s != null && Misc.isReadableAscii(s.getBytes())) {
			return s;
		}
		else {
			if(Log.isTrace()) {
				Log.trace("STRING(%d) format error: %s", len, Net.byte2HexStrSpace(data, off, len));
			}
			
			if(FieldStruct.checkField)return null;
			return "err:"+Net.byte2HexStr(data, off, len > 16 ? 16 : len);
		}
	}

	@Override
	public byte[] encode(String val)
	{
		// right-aligned in a 32-byte field
		byte[] bs = new byte[256/8];
		int len = val.getBytes().length;
		// Right-aligns the text: a 10-byte value starts at index 22 with zeros before it. More
		// than 32 bytes gives a negative offset and arraycopy throws.
		System.arraycopy(val.getBytes(), 0, bs, ((256/8)-len), len);
		return bs;
	}
}

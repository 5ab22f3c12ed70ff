/*
 * Reads a 20-byte text serial. A first byte of 0x20 yields twenty zeros. Otherwise readable
 * trimmed ASCII is returned, else null in field-check mode or "err:" with hex.
 */
package com.calmeto.dev.fs;

import misc.Log;
import misc.Misc;
import misc.Net;

public class Fs_sn_str202020 extends FieldStruct {

	public Fs_sn_str202020() {
		super(160);
	}
	
	/**
	 * A leading 0x20 byte means no SN.
	 */
	@Override
	public Object decode(byte[] data, int off)
	{
		
		if(Net.byte2HexStr(data, off, 1).equals("20")){
			return "00000000000000000000";
		}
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
			// len is 20 here, so the hex is capped at the first 16 bytes.
			return "err:"+Net.byte2HexStr(data, off, len > 16 ? 16 : len);
		}
	}

	@Override
	public byte[] encode(String val)
	{
		return val.getBytes();
	}
}

package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

public class Fs_vstr5set extends FieldStruct {
	public Fs_vstr5set() {
		super(40);
	}
	
	@Override
	public byte[] encode(String _elementValue) {
		String elementValue = _elementValue;
		// Input without a "." gets ".0" appended and is padded to 5, e.g. "5" becomes
		// "005.0".
		boolean isInt = elementValue.contains(".");
		if(!isInt) {
			elementValue += ".0";
		}
		
		if(elementValue.length() < 5) {
			int offset = 5 - elementValue.length();
			for(int i = 0; i < offset; i++) {
				elementValue = "0" + elementValue;
			}
		}
		return elementValue.getBytes();
	}
	
	@Override
	public Object decode(byte[] data, int offset_B2) {
		final int len = 5;
		String ret = new String(data, offset_B2, len);
        ret = Misc.trim(ret);
        // Without braces the inner if/else belongs to this check. Readable but non-numeric text
        // makes parsing throw.
        if(ret == null || !Misc.isReadableAscii(ret.getBytes()))
        	if(FieldStruct.checkField) {
        		return null;
        	}
        	else
        		return "err:" + Net.byte2HexStr(data, offset_B2, len);
        return ret.contains(".") ? (Object) Double.parseDouble(ret) : Integer.parseInt(ret);
	}
}

/*
 * Stores a number as four ASCII characters left-padded with zeros. Decoding gives a Double when
 * the text holds a dot and an Integer otherwise.
 */
package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

public class Fs_vstr4set extends FieldStruct {
	public Fs_vstr4set() {
		super(32);
	}
	
	@Override
	public byte[] encode(String _elementValue) {
		String elementValue = _elementValue;
		// isInt is false only when the value ends with ".". Such input gets "0" completed after the
		// dot, e.g. "12." becomes "12.0".
		boolean isInt = !elementValue.endsWith(".");
		if(!isInt) {
			elementValue += "0";
		}
		
		// Padding counts the dot, e.g. "1.5" becomes "01.5" and "7" becomes "0007". Longer input
		// is left as it is.
		if(elementValue.length() < 4) {
			int offset = 4 - elementValue.length();
			for(int i = 0; i < offset; i++) {
				elementValue = "0" + elementValue;
			}
		}
		return elementValue.getBytes();
	}
	
	@Override
	public Object decode(byte[] data, int offset_B2) {
		final int len = 4;
		String ret = new String(data, offset_B2, len);
        ret = Misc.trim(ret);
        // Without braces the inner if/else is the whole body of this check, so only unreadable
        // text reaches the null or "err:" result.
        if(ret == null || !Misc.isReadableAscii(ret.getBytes()))
        	if(FieldStruct.checkField) {
        		return null;
        	}
        	else
        		return "err:" + Net.byte2HexStr(data, offset_B2, len);
        // The (Object) cast stops the conditional from unboxing both branches to double, so "0012"
        // returns Integer 12.
        return ret.contains(".") ? (Object) Double.parseDouble(ret) : Integer.parseInt(ret);
	}
}

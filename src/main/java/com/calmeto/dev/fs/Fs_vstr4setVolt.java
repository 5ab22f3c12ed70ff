/*
 * Encodes a value as text left-padded with zeros to at least four characters. Decoding reads a
 * five-byte ASCII field and returns it as a plain decimal string.
 */
package com.calmeto.dev.fs;

import java.math.BigDecimal;

import misc.Misc;
import misc.Net;

public class Fs_vstr4setVolt extends FieldStruct {
	public Fs_vstr4setVolt() {
		super(40);
	}
	
	@Override
	public byte[] encode(String _elementValue) {
		String elementValue = _elementValue;
		boolean isInt = elementValue.equals(".");
		if(isInt) {
			if(elementValue.length() < 4) {
				int offset = 4 - elementValue.length();
				for(int i = 0; i < offset; i++) {
					elementValue = "0" + elementValue;
				}
			}
			
		}
		else {
			// Shorter values get leading zeros, e.g. "3.3" becomes "03.3"; longer values are kept
			// as they are.
			if(elementValue.length() < 4) {
				int offset = 4 - elementValue.length();
				for(int i = 0; i < offset; i++) {
					elementValue = "0" + elementValue;
				}
			}
		}
		
		return elementValue.getBytes();
	}
	
	@Override
	public Object decode(byte[] data, int offset_B2) {
		final int len = 5;
		String ret = new String(data, offset_B2, len);
        ret = Misc.trim(ret);
        // Unreadable text yields null when field checking is on, otherwise "err:" followed by hex.
        // The else pairs with the inner if.
        if(ret == null || !Misc.isReadableAscii(ret.getBytes()))
        	if(FieldStruct.checkField) {
        		return null;
        	}
        	else
        		return "err:" + Net.byte2HexStr(data, offset_B2, len - 1);
        
        // BigDecimal drops leading zeros and toPlainString avoids exponent notation, e.g. "012.5"
        // gives "12.5". Non-numeric text makes the constructor throw NumberFormatException.
        return new BigDecimal(ret).toPlainString();
	}
}

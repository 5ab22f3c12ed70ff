package com.calmeto.dev.fs;

import misc.Net;

/**
 * Reads 16 bytes as ASCII text, or a row of dashes when the buffer holds no real data.
 */
public class Fs_variety_07 extends FieldStruct {
	public Fs_variety_07() {
		super(128);
	}
	
	@Override
	public Object decode(byte[] data, int offset_B2) {
		String temp = Net.byte2HexStr(data, offset_B2, 0x10);
		StringBuffer configInfo_SB = new StringBuffer();
		
		int i = 0;
		boolean hasBufValid = false;
		// Scans the 16 bytes of this field. The text is shown only if some byte is
		// not 0xFF.
		for(int j = offset_B2; j < offset_B2 + 0x10; j++) {//check whether need display string
			byte finalConfigInfo_byte = data[j];
			if(finalConfigInfo_byte == (byte)0xFF) {
				continue;
			}
			
			hasBufValid = true;
			break;
		}
		
		if(!hasBufValid) {
			// One dash is written for each byte of data.
			for(i = 0; i < data.length; i++) {
				configInfo_SB.append("-");
			}
		}
		else {
			
			i = 0;
			// Turns each two-digit hex pair back into one character.
			while(i < temp.length() - 1) {
				String s = temp.substring(i, i + 2);
				configInfo_SB.append((char)(Integer.parseInt(s, 16)));
				i += 2;
			}
			
			
		}
		
		
		return configInfo_SB.toString().trim();
	}

	
	@Override
	public byte[] encode(String elementValue) {
		return elementValue.getBytes();
	}
}

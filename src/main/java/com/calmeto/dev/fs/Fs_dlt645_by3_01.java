/*
 * Decodes a 3-byte DL/T 645 value into a Double by reversing the byte order, subtracting 0x33 from
 * each byte and joining each result's two hex digits. encode returns the string's bytes.
 */
package com.calmeto.dev.fs;

import misc.Net;

/**
 * DL/T 645 value in 3 bytes, each byte offset by 0x33, low byte first.
 *
 */
public class Fs_dlt645_by3_01  extends FieldStruct{
	public Fs_dlt645_by3_01() {
		super(6 * 4);
	}

	@Override
	public Object decode(byte[] infobuf, int offset) {
		String sr="";
		StringBuffer sb1 = new StringBuffer();
		String s = Net.byte2HexStr(infobuf, offset, bits/8);
		// The hex string is walked backwards in pairs. For example, bytes 45 67 35 give 0x02,
		// 0x34, 0x12, which makes "023412" and then 23412.0.
		for(int i = s.length(); i > 0;i-=2){
			String m = s.substring(i-2, i);
			int vp = Integer.valueOf(m, 16) - 0x33;
			// Any byte below 0x33 makes the whole result null.
			if(vp < 0)return null;
			if(vp == 0){
				sb1.append("00");
			}
			else if(vp < 10){
				sb1.append("0"+vp);
			}
			else sb1.append(Integer.toHexString(vp));
			
		}
		sr = sb1.toString();
		return Double.valueOf(sr);
	}

	@Override
	public byte[] encode(String svalue) {
		return svalue.getBytes();
	}

	
}

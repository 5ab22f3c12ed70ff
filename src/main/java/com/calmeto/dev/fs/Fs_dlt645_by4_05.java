/*
 * Decodes a 4-byte field either as a DL/T 645 value, where each byte carries 0x33 and the bytes
 * are stored low first, or as a plain number when the bytes can't be that form. encode builds the
 * 0x33 form for up to eight digits.
 */
package com.calmeto.dev.fs;

import misc.Net;

/**
 * 4字节表示的ABCDEF字节
 *
 */
public class Fs_dlt645_by4_05   extends FieldStruct{
	public Fs_dlt645_by4_05() {
		super(4 * 8);
	}

	@Override
	public Object decode(byte[] infobuf, int offset) {
		byte[] bb = new byte[4];
		System.arraycopy(infobuf, offset, bb, 0, 4);
		
		String s = Net.byte2HexStr(bb);
		// not 0x33-offset encoded: read as a plain unsigned 32-bit value
		for(int i=0; i < s.length(); i++){
			String m = s.substring(i,i+1);
			int vx = Integer.valueOf(m, 16);
			// Adding 0x33 to a BCD byte adds 3 to each of its digits, so every hex digit of a
			// valid value lies in 3..C. Any digit outside that range switches to the plain
			// reading.
			if(vx < 3 || vx > 0xC)
			{
				return Net.int2long(Net.short2int(Net.byte2short(infobuf, offset), Net.byte2short(infobuf, offset+2)));
			}
		}
		String sr="";
		StringBuffer sb1 = new StringBuffer();
		s = Net.byte2HexStr(infobuf, offset, 4);
		for(int i = s.length(); i > 0;i-=2){
			String m = s.substring(i-2, i);
			int vp = Integer.valueOf(m, 16) - 0x33;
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
		return Integer.valueOf(sr);
	}

	@Override
	public byte[] encode(String svalue) {
		// More than eight characters are written as a plain int instead.
		if(svalue.length() > 8)return Net.int2byte(Integer.valueOf(svalue));
		
		int prefix = 8-svalue.length();
		
		for(int i=0; i < prefix; i++){
			svalue = "0" + svalue;
		}
		
		String x = "";
		// Each digit pair, read as hex, gets 0x33 added and is placed in front of the previous
		// result, which reverses the byte order. "1234" is padded to "00001234" and gives 67 45 33
		// 33, which decodes back to 1234.
		for(int i=0; i < svalue.length();){
			String m = svalue.substring(i, i+2);
			String tmp = Integer.valueOf(m,16) + 0x33 + "";
			tmp = Integer.toHexString(Integer.parseInt(tmp)).trim();
			String sss = tmp + x;
			x = sss;
			i+=2;
		}
		
		return Net.hex2bytes(x);
	}

	

}

/*
 * Converts between 16-bit values and ASCII-style hex digits: decode joins the low digits of four
 * bytes into one signed value, while encode turns comma-separated fields into hex digits and
 * prefixes each with 3.
 */
package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

/**
 * Four bytes of ASCII hex digits ('3x'); the low nibbles form a 16-bit value.
*/
public class Fs_spec_070D_03 extends FieldStruct {
	public Fs_spec_070D_03() {
		super(0x20);
	}

	public Object decode(byte[] src, int pos) {
		String hs = Net.byte2HexStr(src, pos, 4);
		StringBuffer ss = new StringBuffer();
		// The loop keeps the second digit of each byte's pair, so bytes 31 32 33 34 give "1234".
		for(int i=0; i<8; i+=2){
			ss.append(hs.substring(i+1, i+2));
		}
		
		String sss = ss.toString();
		// Only readable digits are parsed: "1234" becomes bytes 12 34 and returns 4660; any other
		// case returns null.
		if(sss!=null && Misc.isReadableAscii(sss.getBytes())){
			byte[] b = Net.hex2bytes(sss);
			if(b.length==2){
				return (int) Net.byte2short(b, 0);
			}
		}
		
		return null;
	}

	@Override
	public byte[] encode(String s) {
		final String sp = ",";
		// Fewer than four fields throws ArrayIndexOutOfBoundsException, and a non-decimal field
		// among the first three throws NumberFormatException.
		String[] ss = s.split(sp);
		
		String s1 = ss[0];
		String s2 = ss[1];
		String s3 = ss[2];
		String s4 = ss[3];
		
		int i1 = Integer.valueOf(s1, 10);
		int i2 = Integer.valueOf(s2, 10);
		int i3 = Integer.valueOf(s3, 10);
		
		String hs1 = Integer.toHexString(i1).toUpperCase();
		String hs2 = Integer.toHexString(i2).toUpperCase();
		String hs3 = Integer.toHexString(i3).toUpperCase();
		
		// Left-pads to four digits; a value above 0xFFFF or below zero keeps its longer hex form.
		for(int i=hs1.length(); i<4; i++){
			hs1 = "0"+hs1;
		}
		for(int i=hs2.length(); i<4; i++){
			hs2 = "0"+hs2;
		}
		for(int i=hs3.length(); i<4; i++){
			hs3 = "0"+hs3;
		}
		
		// The fourth field is appended as given, with no conversion or padding.
		String v = hs1+hs2+hs3+s4;
		
		StringBuffer sb = new StringBuffer();
		for(int i=0; i<v.length(); i++){
			// Every character becomes the pair 3x, so "1,255,16,0" gives 000100FF00100 and then 30
			// 30 30 31 30 30 3F 3F and so on.
			sb.append("3"+v.substring(i, i+1));
		}
		
		return Net.hex2bytes(sb.toString());
	}
}

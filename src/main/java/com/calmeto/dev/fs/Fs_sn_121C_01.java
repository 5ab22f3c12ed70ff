/*
 * Decodes an 8-byte serial as hex whose four-character groups are reversed, keeping every
 * character including leading zeros. It checks the result against the hex of frame header bytes
 * 4–5. A match returns the string, sometimes after a zero-padded second try; otherwise it returns
 * null.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_sn_121C_01 extends FieldStruct{

	public Fs_sn_121C_01() {
		super(64);
	}
	
	@Override
	public Object decode(byte[] data, int off)
	{
		// 捕获通信层的包头字节
		String check04 = null;
		int len =0;
		if (off > 0) {  // 捕获合成帧中的通信头字节，以判断数据包头为"0100..."或"02xx..."
			// Byte 4 of the whole frame decides the check value: nonzero gives 4 hex chars from
			// bytes 4–5, zero gives 2 chars from byte 5. len is that byte's value, 0 to 255.
			len = Integer.valueOf(Net.byte2HexStr(data, 4, 2).substring(0,2),16);
			if(len>0){
				check04 = Net.byte2HexStr(data, 4, 2);
			}else{
				check04 = Net.byte2HexStr(data, 5, 1);
			}
		}

		String sn="";
		// 捕获通信层的数据无足值字节
		String str = Net.byte2HexStr(data, off, 8);  // 121C 注册包的字串的长度为8个字节
		String check01 = str.substring(0,4);
		String check02 = str.substring(4,8);
		String check03 = str.substring(8,12);
		String check04S = str.substring(12,16);

		StringBuffer sb1 = new StringBuffer(check01).reverse();
		StringBuffer sb2 = new StringBuffer(check02).reverse();
		StringBuffer sb3 = new StringBuffer(check03).reverse();
		StringBuffer sb4 = new StringBuffer(check04S).reverse();
		// Groups are reversed character by character, so hex "1234" becomes "4321".
		str = sb1.toString() + sb2.toString() + sb3.toString() + sb4.toString();

		StringBuffer sb = new StringBuffer();
		if(str.length() > 0) {
			sb.append(str.substring(0, str.length()));
		}
		sn = sb.toString();
		if (sn.isEmpty()){
			return "err:"+str;
		}

		if(len<256) {
			// drop the last digit
			sn =sn.substring(0,sn.length()-1);

			// After the last digit is dropped, sn has 15 characters. A 4-character header must
			// first appear at index 3, as in "123ABCD…" for "ABCD".
			if(check04.length()>2){
				if(check04.equals(sn.substring(3,7))){           //假如字串的第二和第三字节之间含有通信头字节
					return sn;
				}else if(sn.length()<16){        // 假如字串的第一和第二字节之间含有通信头字节
					// With 15 characters lingCnt is 1, so padded index 4 equals unpadded index 3.
					// Padded index 3 equals unpadded index 2, which is the new position tried. A
					// match returns the string without its padding.
					int lingCnt = 16 - sn.length();
					for (int i = 0; i < lingCnt; i++) {
						sn = 0 + sn;
					}
					if(!check04.equals(sn.substring(3,7)) &&  !check04.equals(sn.substring(4,8))){
						return null;
					}else {
						return sn.substring(lingCnt);
					}
				}else {    								         //字串的第一字节就是数据串的第一个有效字节
					return null;
				}
			}else{
				// For a two-character header the same rule uses width 2: first index 3, then after
				// padding indexes 3 and 4.
				if(check04.equals(sn.substring(3,5))){
					return sn;
				}else if(sn.length()<16){
					int lingCnt = 16 - sn.length();
					for (int i = 0; i < lingCnt; i++) {
						sn = 0 + sn;
					}
					if(!check04.equals(sn.substring(3,5)) &&   !check04.equals(sn.substring(4,6))){
						return null;
					}else {
						return sn.substring(lingCnt);
					}
				}else {
					return null;
				}
			}
		}else{
			if(check04.length()>2){
				if(check04.equals(sn.substring(3,7))){
					return sn;
				}else if(sn.length()<16){
					int lingCnt = 16 - sn.length();
					for (int i = 0; i < lingCnt; i++) {
						sn = 0 + sn;
					}
					if(check04.equals(sn.substring(3,7))){
						return sn.substring(lingCnt);
					}else {
						return null;
					}
				}else {
					return null;
				}
			}else{
				if(check04.equals(sn.substring(3,5))){
					return sn;
				}else if(sn.length()<16){
					int lingCnt = 16 - sn.length();
					for (int i = 0; i < lingCnt; i++) {
						sn = 0 + sn;
					}
					if(check04.equals(sn.substring(3,5))){
						return sn.substring(lingCnt);
					}else {
						return null;
					}
				}else {
					return null;
				}
			}
		}
	}

	@Override
	public byte[] encode(String val)
	{
		return val.getBytes();
	}

}

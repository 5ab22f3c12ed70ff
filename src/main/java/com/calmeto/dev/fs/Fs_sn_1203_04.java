/*
 * Decodes an 8-byte serial from hex digits, using header bytes 4–5 of the whole frame as a check
 * value. The 16 hex characters are reversed in groups of four and leading zeros are dropped. The
 * result is accepted only if the header hex appears at an expected position, checked on the string
 * as is or after left-padding to 16. On a mismatch it returns null.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_sn_1203_04 extends FieldStruct{

	public Fs_sn_1203_04() {
		super(64);
	}
	
	@Override
	public Object decode(byte[] data, int off)
	{
		// 捕获通信层的包头字节
		String check04 = null;
		int len =0;
		// Reads the frame at fixed index 4 whatever off is. If byte 4 is nonzero, check04 holds
		// the hex of bytes 4–5 ("0123"); if it is zero, it holds byte 5 alone ("23").
		if (off > 0) {  // 捕获合成帧中的通信头字节，以判断数据包头为"0100..."或"02xx..."
			len = Integer.valueOf(Net.byte2HexStr(data, 4, 2).substring(0,2),16);
			if(len>0){
				check04 = Net.byte2HexStr(data, 4, 2);
			}else{
				check04 = Net.byte2HexStr(data, 5, 1);
			}
		}

		String sn="";
		// 捕获通信层的数据无足值字节
		String str = Net.byte2HexStr(data, off, 8);
		// Each four-character group is reversed by character, so "1234" becomes "4321". The
		// nibbles inside each byte pair are reversed, not only the byte order.
		String check01 = str.substring(0,4);
		String check02 = str.substring(4,8);
		String check03 = str.substring(8,12);
		String check04S = str.substring(12,16);

		StringBuffer sbCheck01 = new StringBuffer(check01).reverse();
		StringBuffer sbCheck02 = new StringBuffer(check02).reverse();
		StringBuffer sbCheck03 = new StringBuffer(check03).reverse();
		StringBuffer sbCheck04 = new StringBuffer(check04S).reverse();
		str = sbCheck01.toString() + sbCheck02.toString() + sbCheck03.toString() + sbCheck04.toString();

		int sLen = 0;
		StringBuffer sb = new StringBuffer();
		//检查字符中连零的个数，去掉连续零之前的所有字节并存于StringBuffer中
		while(sLen < str.length()) {
			String m = str.substring(sLen, (sLen+1));
			if(!m.equals("0")) {
				sb.append(str.substring(sLen, str.length()));
				break;
			}
			sLen++;
		}
		//将去零的字节 转为String 显示
		sn = sb.toString();
		if (sn.isEmpty()){
			return "err:"+str;
		}
		// A trailing zero is removed before the header is searched for, and the search positions
		// differ between this branch and the next.
		String check05 =sn.substring(sn.length()-1,sn.length());
		if(check05=="0" || check05.equals("0")){
			sn =sn.substring(0,sn.length()-1);
			if(check04.length()>2){
				if(check04.equals(sn.substring(3,7))){           //假如字串的第二和第三字节之间含有通信头字节
					return sn;
				}else if(sn.length()<16){        // 假如字串的第一和第二字节之间含有通信头字节
					// Padding to 16 moves every character right by lingCnt. The padded check is
					// therefore at new offsets, and substring(lingCnt) then removes the padding
					// again before returning.
					int lingCnt = 16 - sn.length();
					for (int i = 0; i < lingCnt; i++) {
						sn = 0 + sn;
					}
					if(!check04.equals(sn.substring(3,7)) && !check04.equals(sn.substring(4,8))){
						return null;
					}else {
						return sn.substring(lingCnt);
					}
				}else {    								         //字串的第一字节就是数据串的第一个有效字节
					return null;
				}
			}else{
				// The length guard keeps substring(4,6) in range for short strings.
				if(check04.equals(sn.substring(3,5)) || (sn.length() > 5 && check04.equals(sn.substring(4,6)))){
					return sn;
				}else if(sn.length()<16){
					int lingCnt = 16 - sn.length();
					for (int i = 0; i < lingCnt; i++) {
						sn = 0 + sn;
					}
					if(!check04.equals(sn.substring(3,5)) && !check04.equals(sn.substring(4,6))){
						return null;
					}else {
						return sn.substring(lingCnt);
					}
				}else {
					return null;
				}
			}

		}else{
			// If the last digit is nonzero, a match at index 2 is also accepted before padding is
			// tried.
			if(check04.length()>2){
				if(check04.equals(sn.substring(3,7)) || check04.equals(sn.substring(2,6))){
					return sn;
				}else if(sn.length()<16){
					int lingCnt = 16 - sn.length();
					for (int i = 0; i < lingCnt; i++) {
						sn = 0 + sn;
					}
					if(!check04.equals(sn.substring(3,7)) && !check04.equals(sn.substring(4,8))){
						return null;
					}else {
						return sn.substring(lingCnt);
					}
				}else {
					return null;
				}
			}else{
				if(check04.equals(sn.substring(3,5)) || check04.equals(sn.substring(2,4))){
					return sn;
				}else if(sn.length()<16 ){
					int lingCnt = 16 - sn.length();
					for (int i = 0; i < lingCnt; i++) {
						sn = 0 + sn;
					}
					// the second comparison uses the unpadded string
					if(!check04.equals(sn.substring(3,5)) && !check04.equals(sn.substring(lingCnt).substring(4,6))){
						return null;
					}else {
						return sn.substring(lingCnt);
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

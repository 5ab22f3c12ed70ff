/*
 * Reads and writes a five-character signed integer: a sign character followed by four digits.
 * Decode treats any first character other than "+" as negative. Encode zero-pads the digits and
 * adds "+" when no sign is given.
 */
package com.calmeto.dev.fs;

import misc.Misc;

public class Fs_strbyte5set extends FieldStruct {

	public Fs_strbyte5set() {
		super(5 * 8);
	}

	@Override
	public final Object decode(byte[] src, int off) {
		String sign = Misc.trim(new String(src, off, 1)).replace(" ", "").replace(",", "");
		// The digits start one byte after the sign.
		String digit = Misc.trim(new String(src, off + 1, 4)).replace(" ", "");
		
		if(digit != null && digit != null && Misc.isReadableAscii(digit.getBytes())) {
			if(sign.equals("+")) {
				//数值是正数
				return  Integer.valueOf(digit, 10);
			}else {
				//数值是负数
				return -(Integer.valueOf(digit, 10));		
			}
		}
		
		return null;
        
	}

	
    //"20.0"
	@Override
	//字符长度4符 + 正负号
	public final byte[] encode(String value) {
		String sjz=value;
		//去除".0"(这里去的是整数 中加的类型".0")
		value=value.trim().replace(".0","");//输入的是"+15.0";"-32.0";"-3.0",转换为15;32;3
		if(value.length()>5) return null;
		int len=sjz.length();//25.0长度
    	String sjz1=value.substring(0, 1);	//取出数值的正负号(这里取出来的是"+","-"字符)
    	
    	String sjz2 =value.substring(1);//取出数值(正负号以后的数值)
    	
   		len=sjz2.length();//数值长度
    	if(sjz1.equals("-")) {
    		
    		//应补零的个数
    		if(len<4) {
    			// Zero-pads to four digits, so "-3" becomes "-0003".
    			for(int i=0;i<4-len;i++) {
        			sjz2=0+sjz2;
        		}
    		}
    		
    		sjz=sjz1 + sjz2; 
    		
    	}else {
    		if(sjz1.equals("+")) {//正号
    			//应补零的个数
        		if(len<4) {
        			for(int i=0;i<4-len;i++) {
            			sjz2=0+sjz2;
            		}
        		}
    			sjz=sjz1 + sjz2;
    		}else {
    			//value的第一位不是正负号时   
    			len=value.length();
        		// Unsigned input may carry at most four digits; it is then padded and given "+",
        		// so "25" becomes "+0025".
        		if(len>4) return null;
        		sjz=value;
        		//应补零的个数
        		if(len<4) {
        			for(int i=0;i<4-len;i++) {
            			sjz=0+sjz;
            		}
        		}
    			sjz=  "+" + sjz;	//补上正号			
    		}
    	}
 		return  sjz.getBytes();
	}

}

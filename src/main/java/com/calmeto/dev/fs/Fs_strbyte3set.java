/*
 * Reads and writes a three-character signed integer made of a sign flag and two digits. Flag "0"
 * is positive, flag "1" with "00" stands for 100, and any other flag is negative. Encode writes 1
 * and 100 as fixed patterns and otherwise writes the flag followed by two digits.
 */
package com.calmeto.dev.fs;

import misc.Misc;

public class Fs_strbyte3set extends FieldStruct {

	public Fs_strbyte3set() {
		super(3 * 8);
	}

	@Override
	public final Object decode(byte[] src, int off) {
		
		String sign = Misc.trim(new String(src, off, 1)).replace(" ", "").replace(",", "");
		String digit = Misc.trim(new String(src, off + 1, 2)).replace(" ", "");
		
		if(digit != null && digit != null && Misc.isReadableAscii(digit.getBytes())) {
			//数据为正常时处理
			//0 表示正数, 1且数值为00时表示100, 其余为负数
			if(sign.equals("0")) {
				return Integer.valueOf(digit, 10);
			}else {
				
				if (sign.equals("1") && digit.equals("00")) {
					// Joining the flag and digits gives "100", so this branch returns 100.
					return Integer.valueOf(sign + digit, 10);
				} else {
					return -(Integer.valueOf(digit, 10));				
				}
			}
			
		}
		
		return null;
        
	}


	@Override
	public final byte[] encode(String value) {
			value = value.trim();//100
			
			String sign   = "1";  //默认为1
			
			if (value.equals("1") || value.equals("1.0")) {
				
					// The value 1 is written as "001", that is flag "0" with digits "01".
					return "001".getBytes();  //1
				
			} else if (value.equals("100")) {
				
					return "100".getBytes();  //100, as decode reads it
				
			} else {
				
				// Inputs longer than four characters, such as "-1000", are refused with null.
				if(value.length() >4) return null;
				
				String a = value.substring(0, 1);
				//判断第一个字符是否是"-"
				if (a.equals("-")) {
					sign = "1";  //负数记为1
					String digits = value.substring(1);
					value=digits.replace("0.", "");
					//也许只有一位数,补足两位
					if(value.length() <2) {
						// Pads to two digits. A plain single digit gets a zero in front ("5" →
						// "05"), while a value that lost "0." gets one behind ("0.5" → "50").
						value=digits.equals(value) ? "0"+value : value+"0";
					}
				
				}else {
					String digits = value.substring(0);
					value=digits.replace("0.", "");
					//也许只有一位数,补足两位
					if(value.length() <2) {
						value=digits.equals(value) ? "0"+value : value+"0";
					}	
					
					sign =  "0"; //正数记为0
						
				}
			}
			
			// Example: "-7" gives "107", which decode returns as -7.
			value =sign + value;  
			
			return  value.getBytes(); 
	}

}

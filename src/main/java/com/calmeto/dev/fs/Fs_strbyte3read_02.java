/*
 * Converts a three-character signed value in hundredths, where the first character is a sign flag
 * and the next two are digits. Flag "0" is positive, flag "1" with digits "00" means 1.00, and any
 * other flag makes the value negative. Encode builds the same layout from a decimal string.
 */
package com.calmeto.dev.fs;

import misc.Misc;

public class Fs_strbyte3read_02 extends FieldStruct {

	public Fs_strbyte3read_02() {
		super(2 * 0);
	}

	//负数 , 浮点数 原码 
	@Override
	public final Object decode(byte[] src, int off) {
	    // 0.01单位
	    double d = 0.0;
	    String sign = Misc.trim(new String(src, off, 1));
	    String digit = Misc.trim(new String(src, off + 1, 2));
		//判断返回是否正常作判断
		if(digit != null && digit != null && Misc.isReadableAscii(digit.getBytes())) {
			//数据为正常时处理
			//0 表示正数, 1且数值为00时表示1, 其余为负数
			if(sign.equals("0")) {
				d =Integer.valueOf(digit, 10);
			}else {
				String sign1 = sign + digit;//将符号同读取到的数值字符相连,以便计算
				if (sign.equals("1") && digit.equals("00")) {
					// Here sign1 is "100", so the result is 100 × 0.01 = 1.0.
					d = Integer.valueOf(sign1, 10);
				} else {
					
					d =-(Integer.valueOf(digit, 10));
				}
			}
			 d *= 0.01;
		}else {
			return null;
		}
		
		String s = String.valueOf(d);//将double转换为String
		//去除浮点误差尾数 00000000000001
		if (s.endsWith("00000000000001")) {
			s = s.replace("00000000000001", "");
			d = Double.parseDouble(s);
		} 
		
		return d;
	}


	@Override
	public final byte[] encode(String value) {
		value = value.trim();//100
		
		String sign   = "1";  //默认为1
		
		if (value.equals("1") || value.equals("1.0")) {
			
				// The value 1 is written as "100", the one flag-"1" form that decode reads as
				// positive.
				return "100".getBytes();  //1
			
		} else {
			String a = value.substring(0, 1);
			//判断第一个字符是否是"-"
			if (a.equals("-")) {
				sign = "1";  //负数变成1
				// Removing "0." leaves the hundredths digits: "-0.5" gives "5", which is padded on
				// the right to "50", so the output is "150". Decode reads that back as -0.5.
				value=value.substring(1).replace("0.", "");
				//也许只有一位数,补足两位
				if(value.length() <2) {
					value=value+"0";
				}				
			}else {
				
				value=value.substring(0).replace("0.", "");
				//也许只有一位数,补足两位
				if(value.length() <2) {
					value=value+"0";
				}				
				// Positive values take flag "0", so "0.25" becomes "025".
				sign =  "0"; //正数记为0 ,原码
				
			}
		}
		
		value =sign + value;  
		
		return  value.getBytes(); 
	}

}

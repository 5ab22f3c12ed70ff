/*
 * Decodes a sign flag plus two digits into a double in hundredths. Flag "0" is positive, "1" with
 * "00" is 1.00, and any other flag is negative. Encode turns decimal fractions back into that
 * layout.
 */
package com.calmeto.dev.fs;

import misc.Misc;

public class Fs_strbyte3set_02 extends FieldStruct {

	public Fs_strbyte3set_02() {
		super(3 * 8);
	}

	@Override
	public final Object decode(byte[] src, int off) {
		// 0.01单位
		double d = 0.0;
		String sign = Misc.trim(new String(src, off, 1));
		String digit = Misc.trim(new String(src, off + 1, 2));
		
		if(digit != null && digit != null && Misc.isReadableAscii(digit.getBytes())) {
			//数据为正常时处理
			//0 表示正数, 1且数值为00时表示1, 其余为负数
			if(sign.equals("0")) {
				d =Integer.valueOf(digit, 10);
				d *= 0.01;
				return d;
			}else {
				if (sign.equals("1") && digit.equals("00")) {
					// "100" × 0.01 gives 1.0.
					d = Integer.valueOf(sign + digit, 10);
					d *= 0.01;
					return d;
				} else {
					d =-(Integer.valueOf(digit, 10));
					d *= 0.01;
					return d;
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
			
				// The value 1 maps to "100", which matches the decode rule for flag "1" with "00".
				return "100".getBytes();  //1
			
		} else {
			String a = value.substring(0, 1);
			//判断第一个字符是否是"-"
			if (a.equals("-")) {
				sign = "1";  //负数记为1
				// Dropping "0." turns "-0.3" into "3"; padding on the right makes "30", giving
				// "130", which decodes to -0.30.
				value=value.substring(1).replace("0.", "");
				if(value.length() <2) {
	    			value=value+"0";
	    		}
			}else {
				// Positive values follow the same path with flag "0", so "0.45" becomes "045".
				value=value.substring(0).replace("0.", "");
				if(value.length() <2) {
	    			value=value+"0";
	    		}
				sign =  "0"; //正数记为0
					
			}
		}
		
		value =sign + value;  
		
		return  value.getBytes(); 
	}

}

package com.calmeto.dev.fs;

import misc.Misc;

/**
 * Signed integer stored as text: one sign character, then five digit characters.
 */
public class Fs_str2B2D_double extends FieldStruct {

	public Fs_str2B2D_double() {
		super(3 * 16);
	}

	@Override
	public final Object decode(byte[] src, int off) {
		// Only "+" counts as positive. Any other sign character, including a blank one, makes the
		// value negative.
		String sign = Misc.trim(new String(src, off, 1)).replace(" ", "").replace(",", "");
		// The digits start right after the sign byte. Spaces are removed before parsing, so digits
		// padded with blanks still parse.
		String digit = Misc.trim(new String(src, off + 1, 5)).replace(" ", "");
		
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

	@Override
	public final byte[] encode(String value) {
		// Output is the sign followed by the digits. An unsigned input gets "+", and the digits are zero-padded on
		// the left.
		value = value.trim();
		if(value.length() > 6)return null;
		String sign="";
		String z=value.substring(0, 1);//正负号
		String s=value.substring(1);//数值
		//判断正负号
		if(z.equals("-")) {
			sign="-";
			//应补零的个数
			if(s.length()<5) {
	    		for(int i=s.length();i<5;i++) {
	    			s=0+s;
	    		}
	    	}
		}else {
			if(z.equals("+")) {
				sign="+";
				//应补零的个数
				if(s.length()<5) {
		    		for(int i=s.length();i<5;i++) {
		    			s=0+s;
		    		}
		    	}
			}else {				
				s=value;
				//应补零的个数
				if(s.length()<5) {
		    		for(int i=s.length();i<5;i++) {
		    			s=0+s;
		    		}
		    	}
				sign="+";
			}
		}
		
		if(s.length() > 5)return null;
		value=sign+s;
		return value.getBytes();
	}

}

/*
 * Maps a signed integer to a six-character field laid out as a sign flag, a comma and four digits.
 * Flag "1" means positive and any other flag means negative. Decode reads the flag from the first
 * byte and the digits from the third byte, skipping the separator. Encode builds the same layout
 * from text with or without a sign.
 */
package com.calmeto.dev.fs;

import misc.Misc;

public class Fs_str6_nopint extends FieldStruct {

	public Fs_str6_nopint() {
		super(3 * 16);
	}

	@Override
	public final Object decode(byte[] src, int off) {
		// 1: 数值是正数, 其他: 数值是负数
		      String sign = Misc.trim(new String(src, off, 1)).replace(" ", "").replace(",", "");
		      String digit = Misc.trim(new String(src, off + 2, 4)).replace(" ", "").replace(",", "");
		      
		      //判断是否正常返回
		      if(digit != null && digit != null && Misc.isReadableAscii(digit.getBytes())) {
		    	  
		    	  if(sign.equals("1")) {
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
		
		// Trailing decimal zeros are stripped first, so "-12.0" becomes "-12". ".000" goes before
		// ".0" because replacing ".0" first would turn "1.000" into "100".
		value=value.trim().replace(".000","").replace(".00", "").replace(".0", "");
		if(value.length()>6) return null;
		String sign="";
		String z= value.substring(0, 1);//正负号
		String s= value.substring(1);//数值
		int len=s.length();
		if(z.equals("-")) {//正负号是负的
			sign="0";
			//应补零的个数
			if(len<4) {
	    		for(int i=0;i<4-len;i++) {
	    			s=0+s;
	    		}
	    	}
		}else {
			if(z.equals("+")) {//正负号是正的
				sign="1";
				//应补零的个数
				if(len<4) {
		    		for(int i=0;i<4-len;i++) {
		    			s=0+s;
		    		}
		    	}
			}else {//不输入正负号的情况						
				len=value.length();
				// Unsigned input may hold at most four digits, because it has no sign character to
				// give up.
				if(len>4)return null;
				s=value;
				//应补零的个数
				if(len<4) {
		    		for(int i=0;i<4-len;i++) {
		    			s=0+s;
		    		}
		    	}
				sign="1";//正数
			}
		}

		// Example: "-7" gives "0,0007", and "25" gives "1,0025".
		value=sign+","+s;
		
		return  value.getBytes();
	}

}

/*
 * Turns eight bytes into a digit string. The bytes are hex-encoded, each group of four hex
 * characters is reversed, leading zeros are dropped, and then one trailing zero is removed. An
 * all-zero input yields "err:" followed by the reordered hex.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_string_0206 extends FieldStruct {

	public Fs_string_0206() {
		super(4 * 16);
	}

	@Override
	public Object decode(byte[] src, int off) {
		
		// Eight bytes give the 16 hex characters that are then split into four groups.
		String As1=Net.byte2HexStr(src, off, 8);
		String mm1=As1.substring(0, 4);//0100
		String mm2=As1.substring(4, 8);			                //0000
		String mm3=As1.substring(8, 12);							//0000		
		String mm4=As1.substring(12, 16);							//0000
		
		// Each group is reversed on its own, so "0100" becomes "0010" while the order of the
		// groups stays the same.
		StringBuffer mm11=new StringBuffer(mm1).reverse();        //0010
		StringBuffer mm22=new StringBuffer(mm2).reverse();		    //0000
		StringBuffer mm33=new StringBuffer(mm3).reverse();		    //0000
		StringBuffer mm44=new StringBuffer(mm4).reverse();		    //0000

		String mmm=mm11.toString()+mm22.toString()+mm33.toString()+mm44.toString();

		StringBuffer sf1=new StringBuffer();
	    // i and j advance together. The loop stops at the first non-zero character and copies from
	    // there to the end.
	    for(int i=0,j=0;i<mmm.length();i++,j++) {// 跳过前导0
	    	if(mmm.substring(j, j+1).equals("0")){
	    		continue;
	    	}else {
	    		//从第一个非0字符起截取到末尾
	    		sf1.append(mmm.substring(i, mmm.length()));
	    		break;
	    	}	    	
	    }

		// The result is empty only when every character was "0".
		if(sf1.toString().isEmpty()){
			return "err:" + mmm;
		}

		String tempLastStr = sf1.toString();
		String s = tempLastStr.substring(tempLastStr.length() - 1, sf1.toString().length());

		// Only a single trailing zero is removed, so "12300" becomes "1230".
		if(s == "0" || s.equals("0")) {//末尾为0时去掉最后一个0
			tempLastStr = tempLastStr.substring(0, tempLastStr.length() - 1);
		}

		return tempLastStr;
	}
	

	@Override
	public byte[] encode(String value) {
		

		return value.getBytes();
	}

}

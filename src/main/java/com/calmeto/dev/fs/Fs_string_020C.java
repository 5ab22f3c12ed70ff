/*
 * Decodes the eight bytes at seek as hex, dropping leading zero digits and one trailing zero;
 * encode returns the string's bytes.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_string_020C extends FieldStruct{
	
	public Fs_string_020C(){
		super(64);
	}

	@Override
	public final Object decode(final byte[]dat,final int seek){
		String st=Net.byte2HexStr(dat,seek,8);
		int u = 0;
		StringBuffer str =  new StringBuffer();
		// u moves with i, so d1 is digit i, and the first non-zero digit keeps the rest.
		for (int i = 0; i < st.length(); i++) {
			String d1 = st.substring(u++, u);
			if (!d1.equals("0")) {
				str.append(st.substring(i, st.length()));
				break;
			}
		}
		String aa=str.toString();
		if(aa.isEmpty()){
			return "err:"+st;
		}
		String ff=aa.substring(aa.length()-1,aa.length());
		
		String asd="";
		// For example, "00123400" keeps "123400", then loses one trailing zero to give "12340".
		if(ff!="0" && !ff.equals("0")){
			return aa;			
		}else{
			asd=aa.substring(0,aa.length()-1);
			return asd;
		}		
	}	
	
	@Override
	public byte[] encode(final String val){
		return val.getBytes();
	}
}

/*
 * Decodes an 8-byte serial number from Net.byte2HexStr's text by stripping leading "0" characters,
 * then one trailing "0" if present.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_sn_ginlong_020E extends FieldStruct {
	public Fs_sn_ginlong_020E() {
		super(8*8);
	}
	@Override
	public final Object decode(byte[] dat, int seek) {
		String st = Net.byte2HexStr(dat, seek, 8);
		int u = 0;
		StringBuffer str = new StringBuffer();
		// skip leading zeros
		for(int i = 0;i<st.length();i++){
			// Because u advances in step with i, this tests character i. The first non-"0"
			// character keeps the rest and ends the loop.
			if(st.substring(u++, u).equals("0")){

			}else{
				str.append(st.substring(i, st.length()));
				break;
			}
		}
		String aa = str.toString();
		// Input that is all zeros leaves an empty string.
		if(aa.length() == 0){
			return aa;
		}

		// drop one trailing zero
		String ee = aa.substring(aa.length()-1, aa.length());
		String asd = "";
		if(ee=="0" || ee.equals("0")){
			asd = aa.substring(0, aa.length()-1);
		}else{
			return aa;
		}
		return asd;
	}
	@Override
	public byte[] encode(final String val) {
		return val.getBytes();
	}
}

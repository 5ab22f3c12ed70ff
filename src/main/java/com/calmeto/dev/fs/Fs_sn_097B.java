/*
 * Turns a 64-bit field of four 16-bit registers, each read through Net.h2l_short, into a decimal
 * serial-number string. The first three registers become zero-padded four-digit groups and the
 * last becomes a short tail.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_sn_097B extends FieldStruct{

	public Fs_sn_097B() {
		super(64);
	}
	
	@Override
	public Object decode(byte[] data, int off)
	{
		int lKy = Net.short2int(Net.h2l_short(Net.byte2short(data, off)));
		int mKy = Net.short2int(Net.h2l_short(Net.byte2short(data, off+2)));
		int nKy = Net.short2int(Net.h2l_short(Net.byte2short(data, off+4)));
		int pK = Net.short2int(Net.h2l_short(Net.byte2short(data, off+6)));
		
		String lStr = Integer.toString(lKy);
		String mStr = Integer.toString(mKy);
		String nStr = Integer.toString(nKy);
		String strpK = Integer.toString(pK);
		String sn = "";
		// Pads to four digits, so 42 becomes "0042"; a five-digit value is kept whole.
		if (lStr.length()<4) {
			int lingCnt = 4 - lStr.length();
			for (int j = 0; j < lingCnt; j++) {
				lStr = '0' + lStr;
			}
		}
		if(mStr.length()<4){
			int lingCnt = 4 - mStr.length();
			for (int j = 0; j < lingCnt; j++) {
				mStr = '0' + mStr ;
			}
		}
		if(nStr.length()<4){
			int lingCnt = 4 - nStr.length();
			for (int j = 0; j < lingCnt; j++) {
				nStr = '0' + nStr ;
			}
		}
		// A one-digit tail gets one leading zero (7 gives "07") and two digits stay as they are.
		// Three or more digits are cut to the first three, so 12345 gives "123".
		int tlen = strpK.length();
		if (tlen<3) {
			int lingCnt = 2 - tlen;
			for (int i = 0; i < lingCnt; i++) {
				strpK = '0' + strpK;
			}
		}else {
			strpK = strpK.substring(0,3);
		}

		sn = lStr + mStr+ nStr + strpK;

		return sn;
	}

}

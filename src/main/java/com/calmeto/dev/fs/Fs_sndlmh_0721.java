/*
 * Builds a serial from four 16-bit registers as decimal: the first three padded to four digits and
 * the last to five. For example, 7, 12, 345 and 6 give "00070012034500006".
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_sndlmh_0721 extends FieldStruct {

	public Fs_sndlmh_0721() {
		super(64);
	}

	/**
	 * Four registers as decimal: the first three zero-padded to four digits, the last to five.
	 */
	@Override
	public Object decode(byte[] data, int off) {

		String lStr = Integer.toString(Net.short2int(Net.byte2short(data, off)));
		String mStr = Integer.toString(Net.short2int(Net.byte2short(data, off + 2)));
		String nStr = Integer.toString(Net.short2int(Net.byte2short(data, off + 4)));
		String pStr = Integer.toString(Net.short2int(Net.byte2short(data, off + 6)));

		String sn = "";
		// A four-digit value gives lingCnt 0, and a value longer than the width skips padding and
		// is appended whole, so the total length varies.
		if(lStr.length() <= 4){
			int lingCnt = 4 - lStr.length();
			for (int i = 0; i < lingCnt; i++) {
				lStr = '0' + lStr;
			}
		}

		if(mStr.length() <= 4) {
			int lingCnt = 4 - mStr.length();
			for (int i = 0; i < lingCnt; i++) {
				mStr = '0' + mStr;
			}
			sn = lStr + mStr;
		}else {
			sn = lStr + mStr;
		}

		if(nStr.length() <= 4){
			int lingCnt = 4 - nStr.length();
			for (int i = 0; i < lingCnt; i++) {
				nStr = '0' + nStr;
			}
			sn = sn + nStr;
		}else{
			sn = sn + nStr;
		}

		// The last register uses width five, so 6 becomes "00006".
		if(pStr.length() <= 5){
			int lingCnt = 5 - pStr.length();
			for (int i = 0; i < lingCnt; i++) {
				pStr = '0' + pStr;
			}
			sn = sn + pStr;
		}else{
			sn = sn + pStr;
		}

		return sn;
	}

	@Override
	public byte[] encode(String val) {
		return val.getBytes();
	}
}

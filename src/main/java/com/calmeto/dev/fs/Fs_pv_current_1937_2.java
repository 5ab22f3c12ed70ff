/*
 * Adds two floats stored in reversed byte order at index-4 and index-9 and clamps a negative sum
 * to 0, so -1.5 and 0.5 give 0. The all-F0 marker decodes to "N/A", which toFloat counts as 0.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_pv_current_1937_2 extends FieldStruct {

	public Fs_pv_current_1937_2() {
		super(0);
	}

	@Override
	public Object decode(byte[] buf, int index) {
		float l = toFloat(decodeFloat(buf, index - 4));
		float h = toFloat(decodeFloat(buf, index - 9));
		float sum = l+h;
		// The int 0 is promoted to float, so the boxed result is always a Float. NaN is passed
		// through unchanged because NaN<0 is false.
		return sum<0?0:sum;
	}
	@Override
	public byte[] encode(String value) {
		return value.getBytes();
	}
	
	/**
	 * index must leave four readable bytes in buf. The bytes are reversed into tmp before
	 * Net.byte2int reads them.
	 */
	public Object decodeFloat(byte[] buf, int index) {
		byte[] buf2 = new byte[4];
		System.arraycopy(buf, index, buf2, 0, 4);
		
		byte[] tmp = new byte[4];//低字节在前，高字节在后 倒序
		if("F0F0F0F0".equals(Net.byte2HexStr(buf2))) {
			return "N/A";
		}
		int j=3;
		for(int i=0;i<4;i++,j--) {
			tmp[j]=buf2[i];
		}
		        
		return Float.intBitsToFloat(Net.byte2int(tmp, 0));
	}
	
	public float toFloat(Object value) {
		if(value.toString().equals("N/A")) {
			return 0f;
		}
		return (float)value;
	}
}

/*
 * Reads three floats stored in reversed byte order before index, at index-4, index-9 and index-13.
 * It adds the first two, clamps a negative sum to 0 and multiplies by the third. For example, 3.0,
 * -1.0 and 2.0 give 4.0. An "N/A" marker (all F0 bytes) counts as 0, so a missing third float
 * gives 0.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_pv_power_1937_2 extends FieldStruct {

	public Fs_pv_power_1937_2() {
		super(0);
	}

	@Override
	public Object decode(byte[] buf, int index) {
		float u = toFloat(decodeFloat(buf,index-4));
		float l = toFloat(decodeFloat(buf,index-9));
		float h = toFloat(decodeFloat(buf,index-13));
		float result = u+l;
		return (result<0?0:result)*h;
	}
	@Override
	public byte[] encode(String value) {
		return value.getBytes();
	}
	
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

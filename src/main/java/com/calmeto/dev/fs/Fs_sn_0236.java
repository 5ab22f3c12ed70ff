/*
 * Builds a decimal serial from two 16-bit registers: the one at index as written, then the one at
 * index+2 left-padded with zeros to five digits. A negative short is lifted by 0x10000 to read
 * unsigned. For example, 12 and 345 give "1200345".
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_sn_0236 extends FieldStruct{
	
	public Fs_sn_0236() {
		super(32);
	}
	
	@Override
	public final Object decode(byte[] buf, int index) {
		
		int a = Net.byte2short(buf, index);
		a = a < 0 ? a + 0x10000 : a;
		int b = Net.byte2short(buf, index+2);
		b = b < 0 ? b + 0x10000 : b;
		String high = String.valueOf(a);
		String low = String.valueOf(b);
		StringBuilder sb= new StringBuilder();
		if(low.length()<5) {
			// The bound uses low's length, which does not change, so exactly 5 minus that many
			// zeros are added.
			for(int i=0;i<(5-low.length());i++) {
				sb.append("0");
			}
		}
		
		return new StringBuilder(String.valueOf(high)).append(sb).append(low).toString();
	}
	
	@Override
	public byte[] encode(String value) {
		return value.getBytes();
	}
}

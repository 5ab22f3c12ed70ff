/*
 * Adds the 16-bit registers at index-8 and index-2, each widened with Net.short2int. The bytes
 * between them are skipped, and the int sum is boxed.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_pv_total_power_5B4D extends FieldStruct {

	public Fs_pv_total_power_5B4D() {
		super(0);
	}

	@Override
	public Object decode(byte[] buf, int index) {
		int l = Net.short2int(Net.byte2short(buf,index-8));
		int h = Net.short2int(Net.byte2short(buf,index-2));
		return l+h;
	}
	@Override
	public byte[] encode(String value) {
		return value.getBytes();
	}
	
}

/*
 * Adds a value decoded by Fs_sreg at index-2 to two 32-bit values joined from index-10/index-12
 * and index-20/index-22. The Fs_sreg result is cast to Integer, so it must return one.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_sintlh_gd_power extends FieldStruct {

	public Fs_sintlh_gd_power() {
		super(0);
	}

	@Override
	public Object decode(byte[] buf, int index) {
		int l = (Integer) new Fs_sreg().decode(buf, index - 2);
		int m = Net.short2int(Net.byte2short(buf, index - 10), Net.byte2short(buf, index - 12));
		int h = Net.short2int(Net.byte2short(buf, index - 20), Net.byte2short(buf, index - 22));
		return l + m + h;
	}

	@Override
	public byte[] encode(String value) {
		return value.getBytes();
	}
	
}

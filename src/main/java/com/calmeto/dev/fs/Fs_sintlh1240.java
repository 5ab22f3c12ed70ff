/*
 * Sums two 32-bit values, each built by Net.short2int with the higher-offset register passed
 * first. One comes from index+2 and index, the other from index+150 and index+148. When the second
 * is skipped, it stays 0.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_sintlh1240 extends FieldStruct {

	public Fs_sintlh1240() {
		super(0);
	}

	@Override
	public Object decode(byte[] buf, int index) {
		int load = Net.short2int(Net.byte2short(buf, index + 2), Net.byte2short(buf, index));
		int local = 0;
		if (index - 108 > 0) { // the second load value is only read past offset 108
			// On this path buf must reach index+152, so a short buffer throws here.
			local = Net.short2int(Net.byte2short(buf, index + 150), Net.byte2short(buf, index + 148));
		}
		return load + local;
	}

	@Override
	public byte[] encode(String value) {
		return value.getBytes();
	}
}

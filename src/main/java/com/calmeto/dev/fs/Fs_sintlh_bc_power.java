/*
 * Adds three 32-bit values spaced 14 bytes apart before index. Each joins a register pair with the
 * higher offset first: index-2 with index-4, index-16 with index-18, and index-30 with index-32.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_sintlh_bc_power extends FieldStruct {

	public Fs_sintlh_bc_power() {
		super(0);
	}

	@Override
	public Object decode(byte[] buf, int index) {
		return Net.short2int(Net.byte2short(buf, index - 2), Net.byte2short(buf, index - 4)) +
				Net.short2int(Net.byte2short(buf, index - 16), Net.byte2short(buf, index - 18)) +
				Net.short2int(Net.byte2short(buf, index - 30), Net.byte2short(buf, index - 32));
	}

	@Override
	public byte[] encode(String value) {
		return value.getBytes();
	}
	
}

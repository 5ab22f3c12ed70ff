/*
 * Decodes a field that lies before the offset: two 16-bit reads at seek-4 and seek-2 are combined
 * into an int and widened to a long.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_binary_0937 extends FieldStruct {


	public Fs_binary_0937() {
		super(0);
	}
	@Override
	public Object decode(byte[] dat, int seek) {
		long bt_battery_energy_int = Net.int2long(Net.short2int(Net.byte2short(dat,seek-2),Net.byte2short(dat, seek-4)));
		return bt_battery_energy_int;
	}

	@Override
	public byte[] encode(String val) {
		return val.getBytes();
	}
}

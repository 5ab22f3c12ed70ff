/*
 * Adds the 16-bit registers at index-4 and index-6 and scales the sum by 0.1, so raw 120 and 80
 * give 20.0. The register at index-2 is not read.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_pv1pv2_power_1 extends FieldStruct {

	public Fs_pv1pv2_power_1() {
		super(0);
	}

	@Override
	public Object decode(byte[] buf, int index) {
		double a = Net.short2int(Net.byte2short(buf, index-4));
		double b = Net.short2int(Net.byte2short(buf, index-6));
		return (a + b)*0.1;
	}

	@Override
	public byte[] encode(String value) {
		return value.getBytes();
	}

}

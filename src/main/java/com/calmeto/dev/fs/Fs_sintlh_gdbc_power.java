/*
 * Returns the sum of three values behind index minus the sum of three values ahead of it. The
 * behind group is an Fs_sreg decode at index-2 plus pairs at index-10/index-12 and
 * index-20/index-22. Each pair is joined with its higher offset first. For example, 100+50+30
 * minus 20+10+0 gives 150.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_sintlh_gdbc_power extends FieldStruct {

	public Fs_sintlh_gdbc_power() {
		super(0);
	}

	@Override
	public Object decode(byte[] buf, int index) {
		int l = (Integer) new Fs_sreg().decode(buf, index - 2);
		int m = Net.short2int(Net.byte2short(buf, index - 10), Net.byte2short(buf, index - 12));
		int h = Net.short2int(Net.byte2short(buf, index - 20), Net.byte2short(buf, index - 22));
		// These three reads run forward from index, to pairs ending at index+18, index+32 and
		// index+46, so buf must reach index+46.
		int bc = Net.short2int(Net.byte2short(buf, index +16), Net.byte2short(buf, index +14));
		int gd = Net.short2int(Net.byte2short(buf, index +30), Net.byte2short(buf, index +28));
		int tln = Net.short2int(Net.byte2short(buf, index +44), Net.byte2short(buf, index +42));
		return (l + m + h)-(bc+gd+tln);
	}

	@Override
	public byte[] encode(String value) {
		return value.getBytes();
	}
	
}

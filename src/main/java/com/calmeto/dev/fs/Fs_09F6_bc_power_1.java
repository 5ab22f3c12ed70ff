/*
 * Local load power from three signed registers: the one 36 bytes back plus the one 2 bytes back,
 * minus the one 30 bytes back, returned as a double.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_09F6_bc_power_1 extends FieldStruct {

	public Fs_09F6_bc_power_1() {
		super(0);
	}

	@Override
	public Object decode(byte[] bytes, int offset) {
		int PV_power = Net.short2int(Net.byte2short(bytes, offset - 36));
		int bcrActivePower_C = Net.short2int(Net.byte2short(bytes, offset - 30));
		int grid_power = Net.short2int(Net.byte2short(bytes, offset - 2));

		//BOB当地负载功率 = PV   PCR功率 +  市电输入功率 - BCR功率
		return (double)PV_power + (double)grid_power - (double)bcrActivePower_C;

	}

	@Override
	public byte[] encode(String inStr) {
		return inStr.getBytes();
	}
}

/*
 * Adds three signed registers found 50, 8 and 2 bytes before offset. Each is widened to double
 * before summing, so 120, 80 and -30 give 170.0.
 */
package com.calmeto.dev.fs;

import misc.Net;

/*
 * 当地负载功率 = pv1功率 + pv2功率 + 接入市电有效功率
 */

public class Fs_09F6_pv_power_1 extends FieldStruct {

	public Fs_09F6_pv_power_1() {
		super(0);
	}

	@Override
	public Object decode(byte[] bytes, int offset) {

		int PVP1 = Net.short2int(Net.byte2short(bytes, offset - 50));
		int PVP2 = Net.short2int(Net.byte2short(bytes, offset - 8));

		int ActivePowerOfAccessMarket = Net.short2int(Net.byte2short(bytes, offset - 2));

		return (double)PVP1 + (double)PVP2 + (double)ActivePowerOfAccessMarket;

	}

	@Override
	public byte[] encode(String inStr) {
		return inStr.getBytes();
	}
}

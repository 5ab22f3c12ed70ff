/*
 * Multiplies two scaled registers that sit just before seek and rounds the product to an int.
 */
package com.calmeto.dev.fs;

import misc.Net;

//光伏功率（电流×电压，四舍五入）
public class Fs_outputpower_pv1001 extends FieldStruct {

	public Fs_outputpower_pv1001() {
		super(0);
	}

	@Override
	public Object decode(byte[] dat, int seek) {
		int power1 = Net.short2int(Net.byte2short(dat, seek-4));
		int power2 = Net.short2int(Net.byte2short(dat, seek-2));
		// The first register is scaled by 0.1 and the second by 0.01.
		double p1= (double) power1 * 0.1;
		double p2= (double) power2 * 0.01;
		double outpct = p1 * p2;
		int out = (int)(p1 * p2);//总功率结果
		// This rounds up only past .5. For example, 123 and 456 give 12.3 × 4.56 = 56.088, which
		// stays 56, while 56.6 becomes 57 and exactly 56.5 stays 56.
		out = outpct > (out + 0.5) ? out + 1 : out;
		return out;
	}

	@Override
	public byte[] encode(String val) {
		return val.getBytes();
	}
}

/*
 * Adds the register at fixed offset 208, which does not depend on seek, to a 32-bit value built
 * from the two registers just before seek.
 */
package com.calmeto.dev.fs;

import misc.Net;

//总输出功率0261 
public class Fs_outputpower_litto0261 extends FieldStruct {

	public Fs_outputpower_litto0261() {
		super(0);
	}
	
	@Override
	public Object decode(byte[] dat, int seek) {
		int slaveid = Net.byte2int(dat[4]);
		short power1 = Net.byte2short(dat, 208);
		int out1 = slaveid >= 209
				? Net.short2int(power1)
				: power1 < 1 ? 0 : (int)power1;
		int incr = Net.short2int(Net.byte2short(dat, seek-4), 
				Net.byte2short(dat, seek-2));//第二路输出功率（32位）
		// The second value counts only when it is at least 1. The final clamp then turns any total
		// below 1 into 0.
		out1 = incr < 1 ? out1 : incr+out1;
		return out1 < 1 ? 0 : out1;
	}
	
	@Override
	public byte[] encode(String val) {
		return val.getBytes();
	}
}

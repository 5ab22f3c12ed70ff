/*
 * Converts a four-character voltage string into a percentage on decode, and passes text through as
 * raw bytes on encode.
 */
package com.calmeto.dev.fs;

import misc.Misc;

public class Fs_str4_09B1_01 extends FieldStruct {

	public Fs_str4_09B1_01() {
		super(2 * 16);
	}

	@Override
	public Object decode(byte[] src, int off) {
		// 4字节电压字符串换算为百分比, 大于2.3时为100

		double value = 0.0;

		int len = 4;
		String s = new String(src, off, len);
		s = Misc.trim(s);
		double d = Misc.forceDouble0(s);
		if (d > 2.3) return 100;
		// Linear scale: every 0.0064 below 2.3 costs one percent, so 2.172 gives 100 - 0.128 /
		// 0.0064 = 80. Exactly 2.3 also gives 100.
		value = 100.0 - (2.3 - d) / 0.0064;

		return value;
	}

	@Override
	public byte[] encode(String value) {
		byte[] sb = null;

		sb = value.getBytes();

		return sb;
	}
}

/*
 * Decodes a field as the sum of three consecutive 16-bit registers at seek-12, seek-10 and seek-8,
 * each passed through Net.short2int; encode returns the string's default-charset bytes.
 */
package com.calmeto.dev.fs;

import misc.Net;

//总输出功率（三个寄存器之和）
public class Fs_outputpower_cordic extends FieldStruct {

	public Fs_outputpower_cordic() {
		super(32);
	}

	@Override
	public Object decode(byte[] dat, int seek) {
		int power1 = Net.short2int(Net.byte2short(dat, seek - 12));
		int power2 = Net.short2int(Net.byte2short(dat, seek - 10));
		int power3 = Net.short2int(Net.byte2short(dat, seek - 8));
		return power1 + power2 + power3;
	}

	@Override
	public byte[] encode(String val) {
		return val.getBytes();
	}
}

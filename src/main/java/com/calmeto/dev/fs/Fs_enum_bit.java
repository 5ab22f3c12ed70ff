/*
 * Decodes a field of bits bits that starts seekbit bits up in the byte at seek, and encodes a
 * value as one byte.
 */
package com.calmeto.dev.fs;

import misc.Misc;

/** 按单字节的比特值映射
 * 	例如 bit(1,0) - [1, "正常",  0, "异常"] */
public class Fs_enum_bit extends FieldStruct {

	private int seekbit = 0;

	public Fs_enum_bit(int bits, int seekbit) { super(bits); this.seekbit = seekbit; }
	public int seekbit() { return seekbit; }

	@Override
	public Object decode(byte[] dat, int seek) {
		byte v = (byte)(dat[seek] >> seekbit);
		// The mask keeps the low bits; e.g. bits=2, seekbit=4 and byte 0x30 give 3.
		v &= (1 << bits) - 1;
		return new Integer(v);
	}

	public byte[] encode(String val) {
		return new byte[] { (byte)Misc.forceInt0(val) };
	}

	@Override
	public String toString() {
		return Misc.printf2Str("bit(%d, %d)", bits, seekbit);
	}

}

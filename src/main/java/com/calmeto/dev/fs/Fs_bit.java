/*
 * Extracts a bit field from one byte by shifting right by the start bit, then masking to the field
 * width.
 */
package com.calmeto.dev.fs;

import misc.Misc;

public class Fs_bit extends FieldStruct {
	private int seekbit = 0;

	public Fs_bit(int bits, int seekbit) {
		super(bits);
		this.seekbit = seekbit;
	}

	@Override
	public int seekbit() {
		return seekbit;
	}

	@Override
	public Object decode(byte[] dat, int seek) {
		byte b = (byte)((dat[seek]>>seekbit));

		// The byte is sign-extended before the shift, so the mask also clears copied sign bits;
		// e.g. bits=3, seekbit=2, byte 0xB4: shift gives 0xED, mask 7 leaves 5.
		b= (byte) (b &((1<<bits)-1));

		return new Integer(b);
	}

	@Override
	public byte[] encode(String val) {
		return val.getBytes();
	}

	@Override
	public String toString() {
		return Misc.printf2Str("bit(%d, %d)", bits, seekbit);
	}


}

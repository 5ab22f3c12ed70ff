package com.calmeto.dev.fs;

public class Fs_sn_021E extends FieldStruct {

	public Fs_sn_021E() {
		super(16);
	}

	@Override
	public Object decode(byte[] dat, int seek) {
		// The high byte is signed, so a 0x80 or higher high byte makes the value negative.
		return dat[seek] * 0x100 + (dat[seek + 1] & 0xFF);
	}

	@Override
	public byte[] encode(String val) {
		return val.getBytes();
	}

}

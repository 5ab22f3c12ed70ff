package com.calmeto.dev.fs;

public class Fs_sn_021E extends FieldStruct {

	public Fs_sn_021E() {
		super(16);
	}

	@Override
	public Object decode(byte[] dat, int seek) {
		// Both bytes are signed, so a 0x80 or higher byte makes its part negative.
		return dat[seek] * 0x100 + dat[seek + 1];
	}

	@Override
	public byte[] encode(String val) {
		return val.getBytes();
	}

}

/*
 * Multiplies the width-5 Fs_double_string values decoded 11 and 5 bytes before i, so 2.0 and 230.0
 * give 460.0.
 */
package com.calmeto.dev.fs;

public class Fs_double_pvpower extends FieldStruct {

	public Fs_double_pvpower() {
		super(0);
	}

	@Override
	public Object decode(byte[] bytes, int i) {
		Fs_double_string fs = new Fs_double_string(5);
		double a = (Double) fs.decode(bytes, i-11);
		double v = (Double) fs.decode(bytes, i-5);
		return a*v;
	}

	@Override
	public byte[] encode(String s) {
		return s.getBytes();
	}
}

/*
 * A field of caller-chosen byte length that stores string bytes as given and always decodes to the
 * text "--".
 */
package com.calmeto.dev.fs;

public class Fs_undefined extends FieldStruct {

	public Fs_undefined(int bytelen) {
		super(bytelen * 8);
	}

	@Override
	public byte[] encode(String valStr) {
		return valStr.getBytes();
	}

	@Override
	public Object decode(byte[] dat, int offset) {
		return "--";
	}
}

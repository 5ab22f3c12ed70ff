/*
 * Decodes this 32-bit field as the constant 6000, whatever the source bytes hold.
 */
package com.calmeto.dev.fs;

public class Fs_str4_096B extends FieldStruct {

	public Fs_str4_096B() {
		super(2 * 16);
	}

	@Override
	public final Object decode(byte[] src, int off) {
		int value = 6000;

		return value;
	}
}

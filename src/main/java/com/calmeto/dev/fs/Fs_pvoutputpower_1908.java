/*
 * Ignores buf and index and returns the boxed Integer 0 on each call.
 */
package com.calmeto.dev.fs;

public class Fs_pvoutputpower_1908 extends FieldStruct {

	public Fs_pvoutputpower_1908() {
		super(0);
	}

	@Override
	public Object decode(byte[] buf, int index) {
		return 0;
	}

	@Override
	public byte[] encode(String value) {
		return value.getBytes();
	}
	
}

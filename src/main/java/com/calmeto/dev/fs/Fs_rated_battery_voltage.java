/*
 * Multiplies two fields decoded by Fs_double_string: one built with 4 and read at index-4, one
 * built with 2 and read at index-7. If either decode returns null, unboxing throws
 * NullPointerException.
 */
package com.calmeto.dev.fs;

public class Fs_rated_battery_voltage extends FieldStruct {

	public Fs_rated_battery_voltage() {
		super(0);
	}

	@Override
	public Object decode(byte[] buf, int index) {
		return (Double)new Fs_double_string(4).decode(buf, index-4)*(Double)new Fs_double_string(2).decode(buf, index-7);
	}

	@Override
	public byte[] encode(String value) {
		return value.getBytes();
	}
	
}

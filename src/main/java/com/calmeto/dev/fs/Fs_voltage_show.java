/*
 * Decodes through an Fs_double_string of size 5 and maps the Double: a reading under 80 gives 0,
 * one above 80 gives the value itself, and exactly 80 gives null.
 */
package com.calmeto.dev.fs;

public class Fs_voltage_show extends FieldStruct {
	public Fs_voltage_show() {
		super(40);
	}
	
	@Override
	public byte[] encode(String elementValue) {
		return elementValue.getBytes();
	}
	
	@Override
	public Object decode(byte[] data, int offset_B2) {
		Double string = (Double)(new Fs_double_string(5)).decode(data, offset_B2);
		
		if(string < 80)
			return 0;
		else if(string > 80)
			return string;
		
		return null;
	}
}

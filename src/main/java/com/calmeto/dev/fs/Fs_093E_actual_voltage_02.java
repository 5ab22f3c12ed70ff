/*
 * Divides twice the Fs_double_string(5) value at cursor-41 by the Fs_double_string(4) value at
 * cursor-4; e.g. 115.0 and 50.0 give 230.0 / 50.0 = 4.6.
 */
package com.calmeto.dev.fs;

public class Fs_093E_actual_voltage_02 extends FieldStruct {

	public Fs_093E_actual_voltage_02() {
		super(0);
	}

	public Object decode(byte[] value, int cursor) {

		Object fs_0919 = new Fs_double_string(4).decode(value, cursor - 4);
		double v1 = Double.valueOf( fs_0919.toString());
		double v2 = 0;
		// With 45 bytes or fewer the numerator stays 0, giving 0.0, or NaN when the divisor is
		// also 0.
		if(value.length > 45 ) {
			Fs_double_string dv = new Fs_double_string(5);
                    	v2 = Double.valueOf(dv.decode(value, cursor - 41).toString()) * 2;
		}
		 return v2/v1;
	}

	@Override
	public byte[] encode(String value) {
		return value.getBytes();
	}

}

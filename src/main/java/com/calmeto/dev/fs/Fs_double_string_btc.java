/*
 * Averages the width-5 Fs_double_string values decoded 5 and 111 bytes before i, so 10 and 20 give
 * 15.0; arrays of 107 bytes or fewer return Integer 0.
 */
package com.calmeto.dev.fs;

public class Fs_double_string_btc extends FieldStruct {

	public Fs_double_string_btc() {
		super(0);
	}

	@Override
	public Object decode(byte[] bytes, int i) {
		Fs_double_string fs = new Fs_double_string(5);
		double x = (Double) fs.decode(bytes, (i-5));
		if(bytes.length <= 107)
		{
			return 0;
		}
		double y = (Double) fs.decode(bytes, (i-111));
		return (x+y)/2.0;
	}

	@Override
	public byte[] encode(String s) {
		return s.getBytes();
	}
}

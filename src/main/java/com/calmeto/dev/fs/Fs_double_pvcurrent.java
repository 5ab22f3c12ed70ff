/*
 * Adds up nine values that a width-5 Fs_double_string decodes at offsets 12 bytes apart, from 101
 * bytes before i to 5 bytes before it.
 */
package com.calmeto.dev.fs;

public class Fs_double_pvcurrent extends FieldStruct {

	public Fs_double_pvcurrent() {
		super(0);
	}

	@Override
	public Object decode(byte[] bytes, int i) {
		Fs_double_string fs = new Fs_double_string(5);
		// The cast throws ClassCastException if the decoder returns something other than a Double,
		// and unboxing throws NullPointerException on null.
		double pv11a = (Double) fs.decode(bytes, (i-101));
		double pv1a = (Double) fs.decode(bytes, (i-89));
		double pv21a = (Double) fs.decode(bytes, (i-77));
		double pv2a = (Double) fs.decode(bytes, (i-65));
		double pv31a = (Double) fs.decode(bytes, (i-53));
		double pv3a = (Double) fs.decode(bytes, (i-41));
		double pv4a = (Double) fs.decode(bytes, (i-29));
		double pv5a = (Double) fs.decode(bytes, (i-17));
		double pv6a = (Double) fs.decode(bytes, (i-5));

		return pv11a+pv1a+pv21a+pv2a+pv31a+pv3a+pv4a+pv5a+pv6a;
	}

	@Override
	public byte[] encode(String s) {
		return s.getBytes();
	}
}

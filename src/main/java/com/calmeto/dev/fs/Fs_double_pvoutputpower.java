/*
 * Adds up nine products, each pairing a value that a width-5 Fs_double_string decodes at offsets
 * from i-101 to i-5, 12 bytes apart, with the value decoded 6 bytes before it.
 */
package com.calmeto.dev.fs;

public class Fs_double_pvoutputpower extends FieldStruct {

	public Fs_double_pvoutputpower() {
		super(0);
	}

	@Override
	public Object decode(byte[] bytes, int i) {
		Fs_double_string fs = new Fs_double_string(5);
		double pv11a = (Double) fs.decode(bytes, (i-101));
		double pv1a = (Double) fs.decode(bytes, (i-89));
		double pv21a = (Double) fs.decode(bytes, (i-77));
		double pv2a = (Double) fs.decode(bytes, (i-65));
		double pv31a = (Double) fs.decode(bytes, (i-53));
		double pv3a = (Double) fs.decode(bytes, (i-41));
		double pv4a = (Double) fs.decode(bytes, (i-29));
		double pv5a = (Double) fs.decode(bytes, (i-17));
		double pv6a = (Double) fs.decode(bytes, (i-5));
		
		// Each of these lies 6 bytes before its partner above, so i-107 pairs with i-101; if only
		// two pairs are nonzero, 2 by 3 and 4 by 5, the result is 26.0.
		double pv11 = (Double) fs.decode(bytes, (i-107)); 
		double pv1 = (Double) fs.decode(bytes, (i-95));
		double pv21 = (Double) fs.decode(bytes, (i-83));
		double pv2 = (Double) fs.decode(bytes, (i-71));
		double pv31 = (Double) fs.decode(bytes, (i-59));
		double pv3 = (Double) fs.decode(bytes, (i-47));
		double pv4 = (Double) fs.decode(bytes, (i-35));
		double pv5 = (Double) fs.decode(bytes, (i-23));
		double pv6 = (Double) fs.decode(bytes, (i-11));
		
		return pv11a*pv11+pv1a*pv1+pv21a*pv21+pv2a*pv2+pv31a*pv31+pv3a*pv3+pv4a*pv4+pv5a*pv5+pv6a*pv6;
	}

	@Override
	public byte[] encode(String s) {
		return s.getBytes();
	}
}

/*
 * Combines two 16-bit values lying before pos: the one at pos-4 plus a tenth of the one at pos-2.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_total_charge_current_5B3B extends FieldStruct {

	public Fs_total_charge_current_5B3B() { 
		super(8 * 2);
	}

	@Override
	public Object decode(byte[] values, int pos) {
		double todayLng =  Net.short2int(Net.byte2short(values,pos-2))/10d;
		// Raw 45 and 123 give 45 + 12.3 = 57.3.
		double value = Net.short2int(Net.byte2short(values,pos-4))+todayLng;
		return value;
	}

	@Override
	public byte[] encode(String value) {
		return value.getBytes();
	}
}

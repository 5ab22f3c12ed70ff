/*
 * Decodes a 6-byte serial number from three 16-bit registers. The first register maps codes 101 to
 * 114 to a label, and the next two become zero-padded four-digit numbers.
 */
package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

public class Fs_sn_cordic_0283 extends FieldStruct {
	
	public Fs_sn_cordic_0283() {
		super(6*8);
	}
	
	@Override
	public Object decode(byte[] dat, int seek) {
		String type = null;
        int reg0 = Net.short2int(Net.byte2short(dat, seek));
        // The prefix does not identify a single code, because codes 101 and 110 both give "10K"
        // and codes 102 and 105 both give "12K". Any code outside 101 to 114 gives "XXX".
        switch (reg0) {
		case 101:type = "10K";break;
		case 102:type = "12K";break;
		case 103:type = "15K";break;
		case 104:type = "17K";break;
		case 105:type = "12K";break;
		case 106:type = "5K0";break;
		case 107:type = "6K0";break;
		case 108:type = "7K0";break;
		case 109:type = "8K0";break;
		case 110:type = "10K";break;
		case 111:type = "20K";break;
		case 112:type = "25K";break;
		case 113:type = "30K";break;
		case 114:type = "28K";break;
		default:type = "XXX";break;
		}
        int reg1 = Net.short2int(Net.byte2short(dat, seek + 2));
        int reg2 = Net.short2int(Net.byte2short(dat, seek + 4));
		// Example: registers 103, 7 and 1200 give "15K00071200".
		return Misc.printf2Str("%s%04d%04d", type, reg1, reg2);
	}

	@Override
	public byte[] encode(final String val) {
		return val.getBytes();
	}

}

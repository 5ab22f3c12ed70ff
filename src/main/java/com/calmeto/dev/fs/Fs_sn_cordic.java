/*
 * Decodes a 6-byte serial number from three 16-bit registers. The first register selects a model
 * label, and the other two are appended as zero-padded four-digit numbers.
 */
package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

public class Fs_sn_cordic extends FieldStruct {

	public Fs_sn_cordic() {
		super(6*8);
	}

	@Override
	public Object decode(byte[] dat, int seek) {
		String type = null;
        int reg0 = Net.short2int(Net.byte2short(dat, seek));
        // Codes not listed here, such as 3 to 5, give "XXX".
        switch (reg0) {
		case 0:type = "1K6";break;
		case 1:type = "2K2";break;
		case 2:type = "3K0";break;
		case 6:type = "3K6";break;
		case 7:type = "4K2";break;
		case 8:type = "4K6";break;
		case 9:type = "5K0";break;
		default:type = "XXX";break;
		}
        int reg1 = Net.short2int(Net.byte2short(dat, seek + 2));
        int reg2 = Net.short2int(Net.byte2short(dat, seek + 4));
		// Example: registers 2, 12 and 345 give "3K000120345".
		return Misc.printf2Str("%s%04d%04d", type, reg1, reg2);
	}

	@Override
	public byte[] encode(final String val) {
		return val.getBytes();
	}
}

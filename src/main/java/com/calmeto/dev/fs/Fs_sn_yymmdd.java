/*
 * Decodes a dated serial number from three single bytes and one 16-bit value. The bytes give year
 * offset from 2000, month and day, and the value gives a four-digit number. The result is returned
 * as a StringBuilder.
 */
package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

public class Fs_sn_yymmdd extends FieldStruct {
	public Fs_sn_yymmdd() {
		super(6*8);
	}

	@Override
	public Object decode(byte[] dat, int seek) {
        final int i1 = Net.byte2int(dat[seek]);
        final int i2 = Net.byte2int(dat[seek + 1]);
        final int i3 = Net.byte2int(dat[seek + 2]);
        // This reads bytes seek+3 and seek+4. Example: 24, 5, 9 and 42 give "202405090042".
        final int i4 = Net.short2int(Net.byte2short(dat, seek + 3));
        StringBuilder date = new StringBuilder();
        date.append(Misc.printf2Str("%04d%02d%02d%04d", 
            2000 + i1,
            i2,
            i3,
            i4
        ));
        return date;
    }

	@Override
	public byte[] encode(final String val) {
		return val.getBytes();
	}

}

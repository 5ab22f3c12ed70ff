/*
 * Converts a time range between ASCII digits and "HH:MM~HH:MM" text by fixed character positions.
 */
package com.calmeto.dev.fs;

import misc.Misc;

public class Fs_ascii_16_time extends FieldStruct {


	public Fs_ascii_16_time() {
		super(0);
	}

	@Override
	public final Object decode(byte[] dat, int seek) {
		
        String str = Misc.trim(new String(dat, seek, dat.length - seek));
        String sss1 =str.substring(0,2);
        String sss2 =str.substring(2,4);



        // Index 4 is skipped, so "0800-1730" gives "08:00~17:30".
        String sss3 =str.substring(5,7);
        String sss4 =str.substring(7,9);

		return sss1+":"+sss2+"~"+sss3+":"+sss4;
	}

	@Override
	public final byte[] encode(String val) {


		// Takes the pairs starting at 0, 3, 6 and 9, so "08:00~17:30" encodes as "08001730".
		String vall =val.substring(0,2);
		String vall2 =val.substring(3,5);

		String vall3 =val.substring(6,8);
		String vall4 =val.substring(9,11);

		String vsl = vall+vall2+vall3+vall4;
		return vsl.getBytes();
	}
	
}

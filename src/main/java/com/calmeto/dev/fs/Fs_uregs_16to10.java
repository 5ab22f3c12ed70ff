/*
 * Decodes by multiplying two 2-byte fields found before the seek offset, at seek-2 and seek-4;
 * encode writes one short instead.
 */
package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

public class Fs_uregs_16to10 extends FieldStruct {
    public Fs_uregs_16to10() {
        super(0);
    }


    @Override
    public final Object decode(byte[] dat,int seek) {
    	String srt1 = Net.byte2HexStr(dat, seek - 2, 2);
    	String srt2 = Net.byte2HexStr(dat, seek - 4 , 2);
    	// The hex text is parsed in base 10, so text such as 0012 gives 12, and any A–F digit
    	// makes Integer.valueOf throw NumberFormatException.
    	int x1 = Integer.valueOf(srt1, 10);
    	int x2 = Integer.valueOf(srt2, 10);
        return x1 * x2 ;
    }
    

    @Override
	public final byte[] encode(String val) {
		short ureg = (short) Misc.forceInt0(val);
		return Net.short2byte(ureg);
	}
}

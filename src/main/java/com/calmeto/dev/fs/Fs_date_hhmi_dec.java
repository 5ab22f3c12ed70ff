package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

public class Fs_date_hhmi_dec extends FieldStruct {

    public Fs_date_hhmi_dec() {
        super(16);
    }

    /**
     * @param off start offset
     * @return hh:mm
     */
    @Override
    public Object decode(byte[] data, int off) {
        // Each byte is printed as its signed decimal value.
        byte hH = data[off];
        byte mM = data[off + 1];
        return Misc.printf2Str("%02d:%02d", hH, mM);
    }

    /**
     * 
     * @param inData "hh:mm" string
     * @return bytes parsed from the digits as decimal
     */
    @Override
    public byte[] encode(String inData) {
    	String[] split = inData.split(":");
    	if (split!=null&&split.length==2) {
			// Digits are read as decimal, so "08:30" gives 8 and 30, which decode shows as "08:30".
			return new byte[] { (byte) Integer.parseInt(split[0]), (byte) Integer.parseInt(split[1]) };
		}else {
			return null;
		}
    }
}

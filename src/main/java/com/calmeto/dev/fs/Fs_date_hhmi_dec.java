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
     * @return bytes parsed from the digits as hex
     */
    @Override
    public byte[] encode(String inData) {
    	String[] split = inData.split(":");
    	if (split!=null&&split.length==2) {
			// Digits are read as hex, so "08:30" gives 0x08 0x30, which decode shows as "08:48".
			return Net.hex2bytes(split[0]+split[1]);
		}else {
			return null;
		}
    }
}

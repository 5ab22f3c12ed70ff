/*
 * Normalizes a trimmed ASCII integer to plain decimal text, for example "0042" to "42", and
 * returns placeholders for "-", "NAK" or "FFFF".
 */
package com.calmeto.dev.fs;

import misc.Misc;

public class Fs_ascii_intTostr extends FieldStruct {

    public Fs_ascii_intTostr() {
        super(0);
    }

    @Override
    public Object decode(byte[] data, int offset) {

        String s = new String(data,offset,data.length-offset);
        String str = Misc.trim(s);


        if (str!=null && str!="" && !"-".equals(str) ){
            // Any "-", including a leading minus, gives "-", so negative values never reach
            // parseInt.
            if (str.toString().contains("-")){
                return "-";
            }  else if (str.toString().contains("NAK")) {
                return "-";
            }else if (str.toString().contains("FFFF")) {
                return "--.-";
            }
            return Integer.toString(Integer.parseInt(""+str));
        }else {
            return "-";
        }




    }

    @Override
    public byte[] encode(String value) {
        // Every ".0" is removed, so "42.0" becomes "42".
        return value.replace(".0","").getBytes();
    }
}

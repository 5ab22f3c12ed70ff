/*
 * Turns trimmed ASCII text into display text: a "-", "NAK" or "FFFF" gives a placeholder, text
 * containing "995" gives "Disable", and any other text gets "M" appended.
 */
package com.calmeto.dev.fs;

import misc.Misc;

public class Fs_ascii_16_disable_m extends FieldStruct {

    public Fs_ascii_16_disable_m() {
        super(0);
    }

    @Override
    public Object decode(byte[] data, int offset) {

        String s = new String(data,offset,data.length-offset);
        String str = Misc.trim(s);


        if (str!=null && str!="" && !"-".equals(str) ){
            if (str.toString().contains("-")){
                return "-";
            }  else if (str.toString().contains("NAK")) {
                return "-";
            }else if (str.toString().contains("FFFF")) {
                return "--.-";
            }else if (str.toString().contains("995")) {
                return "Disable";
            }
            // For example, "30" gives "30M".
            return ""+str+"M";
        }else {
            return "-";
        }




    }

    @Override
    public byte[] encode(String value) {
        return value.getBytes();
    }
}

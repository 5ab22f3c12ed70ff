/*
 * Decodes a trimmed ASCII integer in which values from 100000 up hold a negative number stored as
 * 100000 plus its size.
 */
package com.calmeto.dev.fs;

import misc.Misc;

public class Fs_ascii_16_power extends FieldStruct {

    public Fs_ascii_16_power() {
        super(0);
    }

    @Override
    public Object decode(byte[] data, int offset) {

        String s = new String(data,offset,data.length-offset);
        String str = Misc.trim(s);

        if (str == null){
            return "-";
        }else {
            Integer fl = Integer.parseInt(""+str);
            if (fl >=100000){
                // For example, 100250 gives the String "-250" and exactly 100000 gives "-0";
                // smaller values return the Integer.
                return "-"+(fl-100000);
            }else {
                return fl;
            }
        }



    }

    @Override
    public byte[] encode(String value) {
        return value.getBytes();
    }
}

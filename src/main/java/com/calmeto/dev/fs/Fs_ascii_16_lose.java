/*
 * Decodes a trimmed ASCII integer in which values above 100 hold a negative number stored as 100
 * plus its size.
 */
package com.calmeto.dev.fs;

import misc.Misc;

public class Fs_ascii_16_lose extends FieldStruct {

    public Fs_ascii_16_lose() {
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
            if (fl >100){
                // For example, 105 gives the String "-5", while 100 and below return the Integer
                // itself, so the result type depends on the branch.
                return "-"+(fl-100);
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

/*
 * Converts between a four-digit ASCII time such as "0800" and the colon form "08:00".
 */
package com.calmeto.dev.fs;

import misc.Misc;

public class Fs_ascii_16_str extends FieldStruct {

    public Fs_ascii_16_str() {
        super(0);
    }

    @Override
    public final Object decode(byte[] data, int offset) {


        String  stime = new String(data,offset,data.length-offset);//08002500
        String dTime = Misc.trim(stime);
        // Only the first four characters are used, so "08002500" decodes to "08:00".
        String da1 = dTime.substring(0, 2);
        String da2 = dTime.substring(2, 4);

        return da1+":"+da2;
    }

    @Override
    public final byte[] encode(String value) {
        String data = value.trim();
        // Positions 0-1 and 3-4 are read, which skips the colon at index 2.
        String da0 = data.substring(0, 2);
        String da1 = data.substring(3, 5);


        return (da0 + da1).getBytes();
    }
}

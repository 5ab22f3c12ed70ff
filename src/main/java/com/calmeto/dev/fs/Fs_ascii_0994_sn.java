/*
 * Returns characters 2 through 15 of the trimmed ASCII text as a serial-number string, or "-" when
 * trimming gives null.
 */
package com.calmeto.dev.fs;

import misc.Misc;

public class Fs_ascii_0994_sn extends FieldStruct {

    public Fs_ascii_0994_sn() {
        super(0);
    }

    @Override
    public Object decode(byte[] data, int offset) {
        String str = Misc.trim(new String (data,offset,data.length));

        if(str == null){
            return "-";
        }
        // This always takes 14 characters and throws if the trimmed text is shorter than 16.
        return str.substring(2,16);

    }

    @Override
    public byte[] encode(String value) {
        return value.getBytes();
    }
}

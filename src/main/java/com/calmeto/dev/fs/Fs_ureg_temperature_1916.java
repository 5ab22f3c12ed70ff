/*
 * Returns the unsigned register at offset, or "--" when it and three neighbouring registers all
 * read zero; encode returns the input's bytes in the platform charset.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_ureg_temperature_1916 extends FieldStruct {
    public Fs_ureg_temperature_1916() {
        super(16);
    }

    @Override
    public Object decode(byte val[], int offset) {
        int temp1 = Net.short2int(Net.byte2short(val, offset-4));
        int temp2 = Net.short2int(Net.byte2short(val, offset-2));
        int temp3 = Net.short2int(Net.byte2short(val, offset));
        int temp4 = Net.short2int(Net.byte2short(val, offset+4));

        // The neighbours are read at offset-4, offset-2 and offset+4; offset+2 is not checked, so
        // a nonzero value there alone still gives "--".
        if (temp1==0&&temp2==0&&temp3==0&&temp4==0){
            return "--";
        }
        return Net.short2int(Net.byte2short(val, offset));
    }
    @Override
    public byte[] encode(String val) {
        return val.getBytes();
    }
}

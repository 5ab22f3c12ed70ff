/*
 * Returns the unsigned register at offset, or "--" when it and three following registers all read
 * zero; encode returns the input's bytes in the platform charset.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_ureg_voltage_1916 extends FieldStruct {
    public Fs_ureg_voltage_1916() {
        super(16);
    }

    @Override
    public Object decode(byte val[], int offset) {
        int temp1 = Net.short2int(Net.byte2short(val, offset));
        int temp2 = Net.short2int(Net.byte2short(val, offset+2));
        int temp3 = Net.short2int(Net.byte2short(val, offset + 4));
        int temp4 = Net.short2int(Net.byte2short(val, offset + 8));
        // The following registers are read at offset+2, offset+4 and offset+8; offset+6 is not
        // checked, so a nonzero value there alone still gives "--".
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

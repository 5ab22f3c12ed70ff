/*
 * Computes a product from the unsigned register two bytes before offset and single bytes at
 * offset+4 and offset+5, scaling the register and the last byte by 0.1 each.
 */
package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

public class Fs_ureg_mpptpower extends FieldStruct {
    public Fs_ureg_mpptpower() {
        super(0);
    }
    @Override
    public final Object decode(byte val[], int offset) {
        int mpptvoltage = 0;
        int mpptcurrent = 0;
        int currentmppt = Net.short2int(Net.byte2short(val, offset-2));
        // The two bytes are read only when offset is above 5; otherwise both stay 0 and the result
        // is 0. Example: a register of 100 with bytes 20 and 30 gives 100*0.1*20*30*0.1 = 600.0.
        if (offset>5){
            mpptvoltage = Net.byte2int(val[offset+4]);
            mpptcurrent = Net.byte2int(val[offset+5]);
        }
        return (double) currentmppt*0.1* (double) mpptvoltage* (double) mpptcurrent*0.1;
    }
    @Override
    public final byte[] encode(String val) {
        return Net.short2byte((short)Misc.forceInt0(val));
    }
}

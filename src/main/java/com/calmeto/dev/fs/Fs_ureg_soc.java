/*
 * Decodes the register at offset by comparing it with the register two bytes before it. When it is
 * larger, the result is lowered by 10; otherwise it is returned as is.
 */
package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

public class Fs_ureg_soc extends FieldStruct {
    public Fs_ureg_soc() {
        super(16);
    }

    @Override
    public final Object decode(byte val[], int offset) {
        int temp = Net.short2int(Net.byte2short(val, offset-2));
        int temp1 = Net.short2int(Net.byte2short(val, offset));
        int ret;
        // Example: an earlier value of 80 and a current value of 95 give 85, while equal values of
        // 80 and 80 give 80.
        if(temp1>temp){
            ret = temp1-10;
        }else{
            ret = temp1;
        }

        return ret;
    }
    @Override
    public final byte[] encode(String val) {
        return Net.short2byte((short)Misc.forceInt0(val));
    }
}

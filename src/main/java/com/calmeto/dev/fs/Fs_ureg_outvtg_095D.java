/*
 * Chooses between two output-voltage registers, DC or AC, using a status flag in the byte three
 * bytes before offset; encode writes the parsed integer.
 */
package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

public class Fs_ureg_outvtg_095D extends FieldStruct {
    public Fs_ureg_outvtg_095D() {
        super(16);
    }

    @Override
    public final Object decode(byte val[], int offset) {
        byte[] b = new byte[1];
        System.arraycopy(val,offset-3,b,0,1);
        String devStatus = Integer.toBinaryString(Net.byte2int(b[0]));
        while (devStatus.length()<8){
            devStatus = 0+devStatus;
        }
        // The status byte is padded to eight binary digits with the most significant bit first, so
        // substring(6,7) is bit 1 (mask 0x02). When it is set, the register at offset is read;
        // otherwise the register two bytes earlier is read.
        if (1==Integer.valueOf(devStatus.substring(6,7))){
            return Net.short2int(Net.byte2short(val, offset));//DC输出
        }else{
            return Net.short2int(Net.byte2short(val, offset-2));//AC输出
        }

    }
    @Override
    public final byte[] encode(String val) {
        return Net.short2byte((short)Misc.forceInt0(val));
    }
}

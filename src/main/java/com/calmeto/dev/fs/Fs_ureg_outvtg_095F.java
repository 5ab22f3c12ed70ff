/*
 * Decodes an output reading but returns 0 whenever any of five status bits is set in the byte
 * three bytes before offset; encode writes the parsed integer.
 */
package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

public class Fs_ureg_outvtg_095F extends FieldStruct {
    public Fs_ureg_outvtg_095F() {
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
        // After padding to eight digits, index 7 is bit 0 (abnormal), index 5 is bit 2 (off-grid),
        // index 4 is bit 3 (charging), index 2 is bit 5 (fault) and index 3 is bit 4 (bypass).
        // Every branch returns 0, so their order does not matter. A status of 0x40 sets none of
        // these bits, so the register at offset is returned.
        if (1==Integer.valueOf(devStatus.substring(7))){
            return 0;//异常
        }else if (1==Integer.valueOf(devStatus.substring(5,6))){
            return 0;//离网
        }else if (1==Integer.valueOf(devStatus.substring(4,5))){
            return 0;//充电
        }else if (1==Integer.valueOf(devStatus.substring(2,3))){
            return 0;//故障
        }else if (1==Integer.valueOf(devStatus.substring(3,4))){
            return 0;//旁路
        }else{
            return Net.short2int(Net.byte2short(val, offset));//输出
        }
    }
    @Override
    public final byte[] encode(String val) {
        return Net.short2byte((short)Misc.forceInt0(val));
    }
}

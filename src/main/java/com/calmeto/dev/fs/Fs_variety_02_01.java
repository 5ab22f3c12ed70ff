/*
 * Decodes a signed 16-bit register without scaling, returning "--" for the marker values checked
 * below, the Integer 0 for zero, and otherwise a Double; encode returns the input's bytes.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_variety_02_01 extends FieldStruct {
    public Fs_variety_02_01() {
        super(16);
    }

    @Override
    public Object decode(byte[] val, int offset) {
        Object result;
        short to_16_bit = Net.byte2short(val, offset);
        if (to_16_bit == 32767 || to_16_bit == 65535){// 32767、65535：无效值
            result = "--";
        }else if(to_16_bit == -1){
            result = "--";// 首次判断16位，结果为'--'
        }else{
            double temp;
            temp = (double) to_16_bit;
            // Zero comes back as Integer 0, while a raw -25 comes back as the Double -25.0, so
            // callers can receive either type for a numeric reading.
            if (temp == 0){
                result = 0;
            }else{
                result = temp;
            }
        }
        return result;
    }

    @Override
    public byte[] encode(String val) {
        return val.getBytes();
    }
}

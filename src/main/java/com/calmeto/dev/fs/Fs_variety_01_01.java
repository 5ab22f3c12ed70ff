/*
 * Decodes a signed 16-bit register in tenths, returning "--" for the marker values checked below,
 * the Integer 0 for zero, and otherwise the value divided by 10 as a string; encode returns the
 * input's bytes.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_variety_01_01 extends FieldStruct {
    public Fs_variety_01_01() {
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
            // Zero comes back as Integer 0 rather than "0.0", while a raw 125 gives "12.5" and a
            // raw -30 gives "-3.0".
            if (temp == 0){
                result = 0;
            }else{
                result = String.valueOf(temp/10d);
            }
        }
        return result;
    }

    @Override
    public byte[] encode(String val) {
        return val.getBytes();
    }
}

/*
 * Reads the four bytes starting at seek, reverses their order and returns them as float bits. The
 * marker hex string F0F0F0F0 returns "N/A" instead.
 */
package com.calmeto.dev.fs;

import misc.Net;

/**
 * int2float解析运算值转float类型
 */
public class Fs_int2float_anti extends FieldStruct {


    public Fs_int2float_anti() {
        super(32);
    }

    @Override
    public Object decode(byte[] dat, int seek) {
        byte b[], data[];
        data = new byte[4];
        // Works on a copy, which leaves the caller's buffer untouched.
        System.arraycopy(dat, seek, data, 0, data.length);

        b = new byte[data.length];
        String result = Net.byte2HexStr(data);
        if ("F0F0F0F0".equals(result)) {
            return "N/A";
        }
        // Writes data[0] into b[3] and data[3] into b[0], walking the two indexes in opposite
        // directions.
        for (int i = 0, j = b.length - 1; i < data.length; j--) {
            b[j] = data[i];
            i++;
        }

        return Float.intBitsToFloat(Net.byte2int(b, 0));
    }

    @Override
    public byte[] encode(String val) {
        return val.getBytes();
    }

}

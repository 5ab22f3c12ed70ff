/*
 * Prints the unsigned 16-bit register value as a float with two decimals. The fraction is
 * therefore always ".00", and a value like 0x0001 gives "V1.00".
 */
package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

/**
 * 适用于值比较大的版本号<br>
 * <br>
 * 格式：<br>
 * {@code 50B8H}<br>
 * <br>
 * 输出：<br>
 * {@code V20664.00}
 * 
 */
public class Fs_version_clou extends FieldStruct {

    public Fs_version_clou() {
        super(16);
    }

    @Override
    public Object decode(byte[] dat, int seek) {
        return Misc.printf2Str("V%.2f", (float) Net.short2int(Net.byte2short(dat, seek)));
    }
    
    @Override
    public byte[] encode(String val) {
        return val.getBytes();
    }
}

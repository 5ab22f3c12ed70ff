package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

/**
 * Decodes a 16-bit value as an int but returns the text "--" for sentinel registers. Encoding
 * writes the numeric string as a short.
 */
public class Fs_enumerate_2018 extends FieldStruct {

    public Fs_enumerate_2018() {
        super(16);
    }


    @Override
    public Object decode(byte[] dat, int seek) {
        short reg = Net.byte2short(dat, seek);
        // Both 0x7FFF and a register equal to -1, with all sixteen bits set, are treated as no
        // value and shown as "--".
        if (reg == 0x7FFF || reg == 0xFFFF) {
            return "--";
        }else if (reg == -1){
            return "--";
        }
        return Net.short2int(Net.byte2short(dat, seek));
    }

    @Override
    public byte[] encode(String val) {
        short ureg = (short) Misc.forceInt0(val);
        return Net.short2byte(ureg);
    }


}

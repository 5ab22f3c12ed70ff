/*
 * Reads a warning register as an int, mapping high readings to 0; encoding returns the text's
 * bytes.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_warning_0913 extends FieldStruct {

    public Fs_warning_0913() {
        super(REG_LEN8);
    }

    @Override
    public Object decode(byte[] dat, int seek) {
        int v =  Net.short2int(Net.byte2short(dat, seek));
        // 255 itself and anything above decode as 0, so 300 returns 0 while 254 passes through.
        if (v>=255){
            return 0;
        }
        return v;
    }

    @Override
    public byte[] encode(String val) {
        return val.getBytes();
    }
}

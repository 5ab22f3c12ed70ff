/*
 * Reads three bytes as trimmed decimal text and returns the number only when it exceeds 10,
 * otherwise 0; encode returns the string's bytes.
 */
package com.calmeto.dev.fs;

import misc.Log;
import misc.Misc;
import misc.Net;

/**
 * fs_double2_092E
 */
public class Fs_double2_092E extends FieldStruct {

    public Fs_double2_092E() {
        super(3 * 8);
    }

    @Override
    public Object decode(byte[] dat, int seek) {
        int x1=0;
        String str1=Misc.trim(new String(dat, seek, 3)) ;
        if(!Misc.isDigital(str1)) {
            x1=0;
        }else  {
            x1=Integer.parseInt(str1);
        }
        if (Log.isTrace()) {
            Log.trace("STRING(%d) format error: %s", 3,Net.byte2HexStrSpace(dat, seek,3));
        }
        // Values up to 10, and any non-numeric text, come back as 0, while "25" gives 25.
        return x1>10 ? x1 : 0;
    }

    @Override
    public byte[] encode(String val) {
        return val.getBytes();
    }
}

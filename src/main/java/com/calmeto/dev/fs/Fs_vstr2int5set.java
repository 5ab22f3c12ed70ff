/*
 * Reads a five-character ASCII number at seek as an Integer and left-pads text with zeros to five
 * characters on encode.
 */
package com.calmeto.dev.fs;

import misc.Log;
import misc.Misc;
import misc.Net;

public class Fs_vstr2int5set extends FieldStruct {

    public Fs_vstr2int5set() {
        super(REG_LEN40);
    }

    @Override
    public Object decode(byte[] dat, int seek) {

        int chrLen = 5;

        String chr = Misc.trim(new String(dat, seek, chrLen));
        if (chr != null && Misc.isReadableAscii(chr.getBytes())) {
            return Integer.parseInt(chr);
        }
        if (Log.isTrace()) {
            Log.trace("STRING(%d) format error: %s", chrLen, Net.byte2HexStrSpace(dat, seek, chrLen));
        }

        // Failure gives null when checkField is set, else "err:" with the bytes in hex.
        return checkField ? null : "err:" + Net.byte2HexStr(dat, seek, (chrLen > 16) ? 16 : chrLen);
    }

    @Override
    public byte[] encode(String val) {
        // Length is taken once before the loop, so "42" gains three zeros to "00042"; dots are
        // kept.
        int len = val.length();
        if (val.length() < 5) {
            for (int i = 0; i < 5 - len; i++) {
                val = "0" + val;
            }
        }
        return val.getBytes();
    }
}

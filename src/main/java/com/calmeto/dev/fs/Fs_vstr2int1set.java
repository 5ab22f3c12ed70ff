/*
 * Converts a one-character ASCII digit at seek to an Integer on decode, and turns text into its
 * bytes on encode.
 */
package com.calmeto.dev.fs;

import misc.Log;
import misc.Misc;
import misc.Net;

public class Fs_vstr2int1set extends FieldStruct {

    public Fs_vstr2int1set() {
        super(REG_LEN8);
    }

    @Override
    public Object decode(byte[] dat, int seek) {

        int chrLen = 1;

        String chr = Misc.trim(new String(dat, seek, chrLen));
        if (chr != null && Misc.isReadableAscii(chr.getBytes())) {
            return Integer.parseInt(chr);
        }
        if (Log.isTrace()) {
            Log.trace("STRING(%d) format error: %s", chrLen, Net.byte2HexStrSpace(dat, seek, chrLen));
        }

        // On a failed read, checkField set returns 0 rather than null; otherwise "err:" plus the
        // byte in hex.
        return checkField ? 0 : "err:" + Net.byte2HexStr(dat, seek, (chrLen > 16) ? 16 : chrLen);
    }

    @Override
    public byte[] encode(String val) {
        int len = val.length();
        // Only an empty string is padded, becoming "0"; longer text goes out unchanged.
        if (len < 1) {
            for (int i = 0; i < 1 - len; i++) {
                val = "0" + val;
            }
        }
        return val.getBytes();
    }
}

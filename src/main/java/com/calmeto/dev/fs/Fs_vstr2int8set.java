/*
 * Reads an eight-character ASCII number at seek as an Integer and left-pads text with zeros to
 * eight characters on encode.
 */
package com.calmeto.dev.fs;

import misc.Log;
import misc.Misc;
import misc.Net;

public class Fs_vstr2int8set extends FieldStruct {
    public Fs_vstr2int8set() {
        super(REG_LEN64);
    }

    @Override
    public Object decode(byte[] dat, int seek) {
        int chrLen = 8;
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
        // Dots are kept and only short text is padded: "1234" becomes "00001234".
        int len = val.length();
        if (len<8){
            for (int i=0;i<8-len;i++){
                val = "0"+val;
            }
        }
        return val.getBytes();
    }
}

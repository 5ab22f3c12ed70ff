/*
 * Decodes a six-character ASCII number that ends at the given offset, returning an Integer or an
 * error marker.
 */
package com.calmeto.dev.fs;

import misc.Log;
import misc.Misc;
import misc.Net;

public class Fs_vstr0P6 extends FieldStruct {

    public Fs_vstr0P6() {
        super(REG_LEN0);
    }

    @Override
    public Object decode(byte[] dat, int seek) {

        int chrLen = 6;

        // The window lies before seek: seek 10 reads bytes 4 through 9.
        String chr = Misc.trim(new String(dat, seek - chrLen, chrLen));
        if (chr != null && Misc.isReadableAscii(chr.getBytes())) {
            return Integer.parseInt(chr);
        }
        if (Log.isTrace()) {
            Log.trace("STRING(%d) format error: %s", chrLen, Net.byte2HexStrSpace(dat, seek - chrLen, chrLen));
        }

        // On failure, checkField set gives null; otherwise "err:" followed by those six bytes in
        // hex.
        return checkField ? null : "err:" + Net.byte2HexStr(dat, seek - chrLen, (chrLen > 16) ? 16 : chrLen);
    }

}

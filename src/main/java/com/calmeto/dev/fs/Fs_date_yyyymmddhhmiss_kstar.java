/*
 * Returns a twelve-byte field as text when Misc.isDigitalOrLetter accepts it; otherwise it logs
 * the bytes in hex at trace level and reports a failure.
 */
package com.calmeto.dev.fs;

import misc.Log;
import misc.Misc;
import misc.Net;

public class Fs_date_yyyymmddhhmiss_kstar extends FieldStruct {

    public Fs_date_yyyymmddhhmiss_kstar() {
        super(96);
    }

    @Override
    public Object decode(byte[] dat, int seek) {
        if(Misc.isDigitalOrLetter(dat, seek,12)) {
            return new String(dat, seek,12);
        }else {
            if (Log.isTrace()) {
                Log.trace("DATE_YYYYMMDDHHMISS_KSTAR format error: %s",Net.byte2HexStrSpace(dat, seek,12));
            }
            // With checkField set, the caller gets null; otherwise it gets "err:" followed by the
            // raw hex.
            return checkField? null : "err:"+Net.byte2HexStr(dat, seek,12);
        }
    }

    @Override
    public byte[] encode(String val) {
        return val.getBytes();
    }
}

package com.calmeto.dev.fs;

import misc.Log;
import misc.Misc;
import misc.Net;

public class Fs_kernel_version_sineng extends FieldStruct {
    public Fs_kernel_version_sineng() {
        super(80);
    }

    @Override
    public Object decode(byte[] dat, int seek) {
        String s = Misc.trim(new String(dat, seek, 10));
        if (s == null || !Misc.isReadableAscii(s.getBytes())) {
            if (Log.isTrace())
                Log.trace("KERNEL_VERSION_SINENG format error: %s", Net.byte2HexStrSpace(dat, seek, 10));
            // With FieldStruct.checkField set, a bad field yields "none"; otherwise the raw ten
            // bytes come back as hex after "err:".
            return FieldStruct.checkField ? "none" : ("err:" + Net.byte2HexStr(dat, seek, 10));
        }
        return s;
    }

    @Override
    public byte[] encode(String val) {
        return val.getBytes();
    }
}

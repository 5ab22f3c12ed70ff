/*
 * Decodes a 14-byte text serial number, read with the platform default charset and then trimmed.
 * Text that is null or fails the readable-ASCII check yields null.
 */
package com.calmeto.dev.fs;

import misc.Log;
import misc.Misc;
import misc.Net;

public class Fs_sn_voltronic_power extends FieldStruct {

    public Fs_sn_voltronic_power() {
        super(14*8);
    }

    @Override
    public Object decode(byte[] dat, int seek) {
        final int bytel = bits/8;
        final String str = Misc.trim(new String(dat, seek, bytel));
        if(str != null && Misc.isReadableAscii(str.getBytes())){
            return str;
        }else{
            // The spaced hex dump of the raw bytes is built only when tracing is enabled.
            if( Log.isTrace() )
                Log.trace("format error: %s", Net.byte2HexStrSpace(dat, seek, bytel));
            return null;
        }
    }

    @Override
    public byte[] encode(final String val) {
        return val.getBytes();
    }

}

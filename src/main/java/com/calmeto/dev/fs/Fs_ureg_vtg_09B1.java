package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

public class Fs_ureg_vtg_09B1 extends FieldStruct {
    public Fs_ureg_vtg_09B1() {
        super(40);
    }

    @Override
    public final Object decode(byte[] val, int offset) {
        byte[] b = new byte[1];
        // Returns 0 for buffers too short to hold the flag byte, which is read at offset+33.
        if (val.length<offset+34){
            return 0;
        }
        System.arraycopy(val, offset+33,b,0,1);
        double result = 0;
        // Only a flag byte of 49 parses the 5 characters at offset as a number; any other flag
        // gives 0.
        if (Net.byte2int(b[0])==49){
            result= Misc.forceDouble0(Misc.trim(new String(val, offset, 5)));
        }else{
            return 0;
        }

        return result;
    }
}

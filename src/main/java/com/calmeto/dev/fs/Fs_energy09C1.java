package com.calmeto.dev.fs;

import misc.Misc;

/**
 * Six ASCII characters; the character at index 3 picks the format, and the digits around it are
 * parsed.
 */
public class Fs_energy09C1 extends FieldStruct {

    public Fs_energy09C1(){
        super(48);
    }

    @Override
    public Object decode(byte[] data,int offset){
        String s_01="";
        String s = Misc.trim(new String(data,offset,bits/8));
        // Any flag other than "0" or "1" makes decode return null.
        String str=s.substring(3, 4);
        // parseInt drops leading zeros and throws on non-digits. Example: "012105" gives 12 and 5;
        // the fraction keeps its digits as written, so "12.05".
        Integer x1 = Integer.parseInt(s.substring(0, 3));
        Integer x2=Integer.parseInt(s.substring(4, 6));
        if(str.equals("0"))
        {
            // With flag "0" both numbers are concatenated, for example "125".
            s_01="" + x1 + x2;
            return s_01;
        }
        else if(str.equals("1"))
        {
            s_01="" + x1 + "." + s.substring(4, 6);
            return s_01;
        }

        return null;
    }

    @Override
    public byte[] encode(String value){
        return value.getBytes();
    }
}

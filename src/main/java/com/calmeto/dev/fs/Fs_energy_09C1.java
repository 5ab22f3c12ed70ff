/*
 * Decodes six ASCII characters as three digits, a flag and two digits. Flag "0" returns the whole
 * part as an Integer, flag "1" returns a "whole.dd" string, and any other flag returns null.
 */
package com.calmeto.dev.fs;

import misc.Misc;

public class Fs_energy_09C1 extends FieldStruct {

    public Fs_energy_09C1(){
        super(48);
    }

    @Override
    public Object decode(byte[] data,int offset){
        Object s_01=null;
        String s = Misc.trim(new String(data,offset,bits/8));
        String str=s.substring(3, 4);
        // Both parts are parsed before the flag is tested, so non-digits in either part throw. For
        // example, "012105" gives "12.05".
        Integer x1 = Integer.parseInt(s.substring(0, 3));
        Integer x2=Integer.parseInt(s.substring(4, 6));
        if(str.equals("0"))
        {
            s_01=x1;
            return s_01;
        }
        else if(str.equals("1"))
        {
            s_01=x1+"."+s.substring(4, 6);
            return s_01;
        }
        return null;
    }

    @Override
    public byte[] encode(String value){
        return value.getBytes();
    }
}

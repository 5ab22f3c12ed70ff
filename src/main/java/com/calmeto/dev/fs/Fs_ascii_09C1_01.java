/*
 * Reads a 3-byte (24-bit) ASCII field and returns it as text if it has a decimal point, as the
 * text before "K" if it has a K, and otherwise as the integer divided by 1000.
 */
package com.calmeto.dev.fs;

import misc.Misc;

public class Fs_ascii_09C1_01 extends FieldStruct{

    public Fs_ascii_09C1_01() {
        super(24);
    }

    @Override
    public Object decode(byte[] data, int offset) {
        String str = Misc.trim(new String (data,offset,3));
        if(str.toString().contains(".")){
            return str;
        }else{
            if(str.toString().contains("K")){
                return str.toString().substring(0,str.toString().indexOf("K"));
            }else{
                // For example, "250" gives 0.25; text that is not an integer throws
                // NumberFormatException.
                return Double.valueOf((double) Integer.parseInt(str.toString())/1000);
            }
        }
    }

    @Override
    public byte[] encode(String value) {
        return value.getBytes();
    }
}

/*
 * Reads a four-character ASCII number into a Double, and writes a decimal string back as digits
 * with its point removed and zeros added on the right.
 */
package com.calmeto.dev.fs;

import misc.Misc;

public class Fs_dpoint_a0_02 extends FieldStruct {

    public Fs_dpoint_a0_02(){
        super(32);
    }

    @Override
    public Object decode(byte[] data,int offset){
        String s = Misc.trim(new String(data,offset,bits/8));
        Double x=Misc.forceDouble0(s);

        return x;
    }

    @Override
    public byte[] encode(String value){
        // 点在前面，或后面，都要处理成4字节
        String str=value;
        int index = str.indexOf(".");
        if(index != -1) {
            str = str.substring(0, index) + str.substring(index + 1);
        }
        // Padding happens only below four characters: "1.5" becomes "15" and then "1500". Strings
        // of four or more characters are sent at their full length.
        if(str.length()<4&&str.length()<=4)
        {
            int padCount=4-str.length();
            for(int i=0;i<padCount;i++)
            {
                str+="0";
            }
        }
        return str.getBytes();
    }
}

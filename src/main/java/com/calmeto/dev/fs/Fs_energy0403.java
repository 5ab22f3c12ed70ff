/*
 * Stores a non-negative number as three 16-bit words: a count of 65536s, the remaining whole part,
 * and thousandths. decode adds them back as w0*65536 + w1 + w2/1000.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_energy0403 extends FieldStruct {

    public Fs_energy0403(){
        super(48);
    }

    @Override
    public Object decode(byte[] data,int offset){
        double x = Net.short2int(Net.byte2short(data,offset))*65536
                + Net.short2int(Net.byte2short(data,offset+2))
                + (float)Net.short2int(Net.byte2short(data,offset+4))/1000;

        return x;
    }

    @Override
    public byte[] encode(String value){
        byte[] data = new byte[6];
        double val = Double.parseDouble(value);
        // A negative input returns the six-byte array still all zero.
        if(val<0)
        {
            return data;
        }
        short d1 = (short) (val/65536);
        byte[] data1 = Net.short2byte(d1);
        System.arraycopy(data1, 0, data, 0, data1.length);
        short d2 = (short) (val%65535-d1);
        byte[] data2 = Net.short2byte(d2);
        System.arraycopy(data2, 0, data, 2, data2.length);
        // The short cast truncates the fraction to whole thousandths. For 3.25, d1 is 0, d2 is 3
        // and d3 is 250.
        short d3 = (short) ((val-Net.short2int(d1)*65536.0-Net.short2int(d2))*1000);
        byte[] data3 = Net.short2byte(d3);
        System.arraycopy(data3, 0, data, 4, data3.length);
        return data;
    }

}

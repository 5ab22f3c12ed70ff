/*
 * Multiplies two 32-bit floats, read from the four-byte windows at offset - 4 and offset - 8, and
 * returns the float product. A window whose hex is F0F0F0F0 counts as 0.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_bc_power_int2float extends FieldStruct {

    public Fs_bc_power_int2float() {
        super(0);
    }

    @Override
    public Object decode(byte[] buff, int offset) {

        // decodeFloat runs twice for each factor: once for the "N/A" test and once for the cast.
        float a = decodeFloat(buff,offset-4).toString().equals("N/A")?0:(Float) decodeFloat(buff,offset-4);
        float b = decodeFloat(buff,offset - 8).toString().equals("N/A")?0:(Float) decodeFloat(buff,offset - 8);

        return a * b;
    }

    @Override
    public byte[] encode(String value) {
        return value.getBytes();
    }

    public Object decodeFloat(byte[]buff,int offset){
            byte[] reg = new byte[4];
            System.arraycopy(buff,offset,reg,0,4);
            byte[] bytes = new byte[4];
            if("F0F0F0F0".equals(Net.byte2HexStr(reg))){
                return "N/A";
            }else{
                //高低位互换
                int a = 3;
                // Reverses the four bytes, first to last, before Net.byte2int assembles them.
                for (int i = 0; i < 4; i++) {
                    bytes[a] = reg[i];
                    a--;
                }
            }
            return Float.intBitsToFloat(Net.byte2int(bytes,0));
    }

}

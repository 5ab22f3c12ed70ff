/*
 * Multiplies two 32-bit floats, read from the four-byte windows at offset - 4 and offset - 13, and
 * returns the float product. decodeFloat yields a Float or the string "N/A", and toFloat turns
 * "N/A" into 0, so one missing reading makes the product 0.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_bt_power_1937 extends FieldStruct {

    public Fs_bt_power_1937() {
        super(0);
    }

    @Override
    public Object decode(byte[] buff, int offset) {

        float a = toFloat(decodeFloat(buff,offset-4));
        float b = toFloat(decodeFloat(buff,offset-13));

        return a * b;
    }

    @Override
    public byte[] encode(String value) {
        return value.getBytes();
    }

    public Object decodeFloat(byte[]buff,int offset){
            byte[] reg = new byte[4];
            // System.arraycopy throws if the window starts below 0 or runs past the end of the
            // buffer.
            System.arraycopy(buff,offset,reg,0,4);
            byte[] bytes = new byte[4];
            if("F0F0F0F0".equals(Net.byte2HexStr(reg))){
                return "N/A";
            }else{
                //高低位互换
                int a = 3;
                // Reverses the byte order, so reg[0] lands in bytes[3] and reg[3] in bytes[0],
                // before Net.byte2int builds the int.
                for (int i = 0; i < 4; i++) {
                    bytes[a] = reg[i];
                    a--;
                }
            }
            return Float.intBitsToFloat(Net.byte2int(bytes,0));
    }

    public float toFloat(Object obj){
        float num = 0;
        String str = obj.toString();
        if(str.equals("N/A")){
            num = 0;
        }else{
            // Any object that is not "N/A" must be a Float here, or the cast throws
            // ClassCastException.
            Float f = (Float)obj;
            num = f.floatValue();
        }
        return num;
    }
}

/*
 * Converts between an 8-bit sign-and-magnitude value and an Integer. The top bit marks a negative
 * value and the lower seven bits hold its size. decode reads the second of the two bytes at
 * offset, and encode builds the bit pattern and passes a short to Net.short2byte.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_bit_1001 extends FieldStruct {

    public Fs_bit_1001() {
        super(16);
    }

    @Override
    public Object decode(byte[] buff, int offset) {
        String str = Net.byte2HexStr(buff,offset,2);
        // Characters 2–4 of the hex string are the second byte. Each of its hex digits becomes
        // four zero-padded binary digits, giving eight characters.
        String str1 = str.substring(2,4);
        String b = "";
        for (int j = 0; j < str1.length(); j++) {
            Integer in = Integer.parseInt(str1.substring(j,j+1),16);//读取单位数16进制转换成10进制
            String b1 = Integer.toBinaryString(in).trim();//10进制转二进制
            String a1 = "0000" + b1;
            int i = a1.length() - 4;
            String a3 = a1.substring(i);//获取后四位
            b = b + a3;
        }
        StringBuffer sb = new StringBuffer(b);
        String c = sb.substring(0,1).toString();
        if(c.equals("1")){
            // With the top bit set, the lower seven bits are negated, so 0x85 (10000101) decodes
            // to -5. Otherwise 0x7F decodes to 127.
            return -Integer.valueOf( "0" + sb.substring(1,8),2);
        }else{
            return Integer.valueOf(b,2);
        }

    }

    @Override
    public byte[] encode(String str) {
        String e = str.replace(" ","");
        // An empty or all-space string makes substring(0,1) throw StringIndexOutOfBoundsException.
        String f = e.substring(0,1);
        //判断是否为负数
        if(f.equals("-")){
            String g = e.substring(1);
            String h = Integer.toBinaryString(Integer.valueOf(g));
            while(h.length() < 7){//当二进制长度小于7时前补0
                h = "0" + h;
            }
            // "-5" becomes 0000101, then 10000101, which is 133. A magnitude above 127 gives more
            // than seven digits, so the leading 1 lands above bit 7.
            String i = 1 + h;//最高位置1作为负号
            return Net.short2byte(Short.valueOf(i,2));
        }else{
            return Net.short2byte( Short.valueOf(e));
        }
    }

}

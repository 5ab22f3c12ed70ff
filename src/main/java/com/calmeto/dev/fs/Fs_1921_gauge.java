/*
 * Reads a 16-bit register and takes the first character of the binary text of its high byte as the
 * sign. '1' gives 0xFFFF minus the value, '0' gives the value itself.
 */
package com.calmeto.dev.fs;

import misc.Net;

/**
 *	空压机仪表盘
 */
public class Fs_1921_gauge extends FieldStruct {

    public Fs_1921_gauge() {
        super(0);
    }

    @Override
    public Object decode(byte[] bytes, int offset) {
        double value = Net.short2int(Net.byte2short(bytes, offset - 2));
        // 最高位为符号位
        char sign = Net.byte2BinStr(bytes[offset - 2]).charAt(0);
        Double result;
        if('1' == sign) {
            result = 0xFFFF - value;
        } else if( '0' == sign) {
            result = value;
        } else {
            // This null branch is reached only if that character is neither '1' nor '0'.
            result = null;
        }
        return result;
    }

    @Override
    public byte[] encode(String s) {
        return s.getBytes();
    }
}

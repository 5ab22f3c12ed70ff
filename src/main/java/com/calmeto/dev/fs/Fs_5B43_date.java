/*
 * Builds a timestamp string from seven consecutive shorts starting at offset: year, month, week,
 * day, hour, minute and second.
 */
package com.calmeto.dev.fs;

import misc.Net;

public class Fs_5B43_date extends FieldStruct {
    public Fs_5B43_date() {
        super(112);
    }

    @Override
    public Object decode(byte[] bytes, int offset) {
        short year =  Net.byte2short(bytes, offset );
        short month =  Net.byte2short(bytes, offset + 2);
        short week =  Net.byte2short(bytes, offset + 4);
        short day =  Net.byte2short(bytes, offset + 6);
        short hour =  Net.byte2short(bytes, offset + 8);
        short min =  Net.byte2short(bytes, offset + 10);
        short second =  Net.byte2short(bytes, offset + 12);

        // The week read at offset + 4 goes last, after 周. Nothing is zero-padded, so hour 9 and
        // minute 5 print as 9:5.
        return year+"-" +month +"-" + day +" " + hour +":"+ min +":"+ second +" 周"+week;
    }

    @Override
    public byte[] encode(String str) {
        return str.getBytes();
    }
}

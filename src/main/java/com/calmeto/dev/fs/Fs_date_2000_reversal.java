/*
 * Converts between this 12-byte field and "yyyy-MM-dd HH:mm:ss" text. Decode reads each 2-byte
 * field at its fixed offset and prints the fields year first. Encode parses the text with Dateu,
 * splits the result into six fields and writes them back at the same offsets.
 */
package com.calmeto.dev.fs;

import java.util.Date;

import misc.Dateu;
import misc.Misc;
import misc.Net;

/**
 * Date and time as six 2-byte fields in reverse order: second, minute, hour, day, month, year-2000.
 */
public class Fs_date_2000_reversal extends FieldStruct {

    public Fs_date_2000_reversal() {
        super(96);   // 12 bytes
    }

    @Override
    public Object decode(byte[] data, int off) {


         short second = Net.byte2short(data, off);
         short minute = Net.byte2short(data, off + 2);
         short hour = Net.byte2short(data, off + 4);
         short day = Net.byte2short(data, off + 6);
         short month = Net.byte2short(data, off + 8);
         short year = Net.byte2short(data, off + 10);

        // The year is stored as an offset from 2000, so a stored 24 prints as 2024.
        return Misc.printf2Str("%04d-%02d-%02d %02d:%02d:%02d",year+2000,month,day,hour,minute,second);
    }

    /**
     * Input format: yyyy-MM-dd HH:mm:ss
     */
    @Override
    public byte[] encode(String inData) {

        Date d = Dateu.parseDateyyyy_MM_dd_HH_mm_ss(inData);
        short year = (short)Dateu.yearInt(d);
        short month = (short)Dateu.monthInt(d);
        short day = (short)Dateu.dayInt(d);
        short hour = (short)Dateu.hourInt(d);
        short minute = (short)Dateu.minuteInt(d);
        short second = (short)Dateu.secondInt(d);



        // For "2024-03-05 08:30:15" the six shorts written are 15, 30, 8, 5, 3 and 24.
        byte[] data = new byte[12];

        // Second first, year last; 2 bytes each
        System.arraycopy(Net.short2byte(second), 0, data, 0, 2);
        System.arraycopy(Net.short2byte(minute), 0, data, 2, 2);
        System.arraycopy(Net.short2byte(hour), 0, data, 4, 2);
        System.arraycopy(Net.short2byte(day), 0, data, 6, 2);
        System.arraycopy(Net.short2byte(month), 0, data, 8, 2);
        System.arraycopy(Net.short2byte((short) (year-2000)), 0, data, 10, 2);
        return data;
    }

}

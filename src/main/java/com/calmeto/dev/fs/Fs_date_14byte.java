package com.calmeto.dev.fs;

import java.util.Date;

import misc.Dateu;
import misc.Misc;
import misc.Net;

/**
 * Date and time as seven 2-byte fields: year-2000, month, day, (unused), hour, minute, second.
 */
public class Fs_date_14byte extends FieldStruct {

    public Fs_date_14byte() {
        // 112 bits is 14 bytes, seven 2-byte fields.
        super(112); // Total length = 2 * 7 = 14 bytes
    }

    @Override
    public Object decode(byte[] data, int off) {
        // Each field is 2 bytes long
        int length = 2;
        int[] dates = new int[7]; // Store 7 fields: year, month, day, ..., second

        for (int i = 0; i < 7; i++) {
            // Each field is unsigned 16-bit and off advances past it.
            dates[i] = Net.short2int(Net.byte2short(data, off));
            off += length; // Automatically advances by 2 bytes
        }

        // Field 3 is not part of the output
        String result = Misc.printf2Str("%04d-%02d-%02d %02d:%02d:%02d",
                dates[0]+2000, dates[1], dates[2],
                dates[4], dates[5], dates[6]);

        return result;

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
        // 2024 is stored as 24.
        year = (short)(year-2000);

        byte[] result = new byte[14];

        // Fill year, month, day, hour, minute, second; bytes 6-7 stay zero
        System.arraycopy(Net.short2byte(year), 0, result, 0, 2);
        System.arraycopy(Net.short2byte(month), 0, result, 2, 2);
        System.arraycopy(Net.short2byte(day), 0, result, 4, 2);
        // Hour starts at byte 8 because bytes 6-7 belong to the field decode skips.
        System.arraycopy(Net.short2byte(hour), 0, result, 8, 2);
        System.arraycopy(Net.short2byte(minute), 0, result, 10, 2);
        System.arraycopy(Net.short2byte(second), 0, result, 12, 2);

        return result;
    }
}

package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

/**
 * Date and time in 8 bytes: year (2 bytes), month, day, hour, minute (1 byte each), second (2 bytes).
 */
public class Fs_date_1244 extends FieldStruct {

    public Fs_date_1244() {
        // 64 bits gives 8 bytes: 2 for year, 4 single-byte fields, 2 for second.
        super(64);
    }

    @Override
    public Object decode(byte[] data, int off) {

       Integer year = Net.short2int(Net.byte2short(data, off));
       Integer month = Net.byte2int(data[off+2]);
       Integer day = Net.byte2int(data[off+3]);
       Integer hour = Net.byte2int(data[off+4]);
       Integer minute = Net.byte2int(data[off+5]);
       // Second is read as a 2-byte value at offset 6, like the year.
       Integer second = Net.short2int(Net.byte2short(data, off+6));
        return Misc.printf2Str("%04d-%02d-%02d %02d:%02d:%02d", year, month, day, hour, minute, second);
    }

    /**
     * Input format: yyyy-MM-dd HH:mm:ss
     */
    @Override
    public byte[] encode(String inData) {
        String userInput = inData;

// Remove symbols: -、_、——、space、:、：
        userInput = userInput.replaceAll("(?:-|_|——| |:|：)", "");

// The remaining format must be: YYYYMMDDHHMMSS = 14 characters
        String yearStr   = userInput.substring(0, 4);   // Year
        // Fixed positions assume every part is zero-padded, e.g. "2024-03-05 08:09:07".
        String monthStr  = userInput.substring(4, 6);   // Month
        String dayStr    = userInput.substring(6, 8);    // Day
        String hourStr   = userInput.substring(8, 10);  // Hour
        String minuteStr = userInput.substring(10, 12); // Minute
        // Everything after position 12 is the second, so a longer tail still parses as one number.
        String secondStr = userInput.substring(12);     // Second

// Year and second take 2 bytes, the other fields 1 byte
        byte[] year  = Net.short2byte(Short.parseShort(yearStr));
        int month = Integer.parseInt(monthStr);
        int day   = Integer.parseInt(dayStr);
        int hour  = Integer.parseInt(hourStr);
        int minute = Integer.parseInt(minuteStr);
        byte[] second = Net.short2byte(Short.parseShort(secondStr));

        byte[] data = new byte[8];

        data[0] = year[0];
        data[1] = year[1];
        // Month, day, hour and minute are cast to one byte each, so values above 255 wrap.
        data[2] = (byte) month;
        data[3] = (byte) day;
        data[4] = (byte) hour;
        data[5] = (byte) minute;
        data[6] = second[0];
        data[7] = second[1];

        return data;
    }
}

/*
 * Converts a timestamp between text and six consecutive two-byte fields: year, month, day, hour,
 * minute and second. decode reads the fields at seek, seek+2 up to seek+10 and formats them;
 * encode parses the text with Dateu and writes the fields back in the same order.
 */
package com.calmeto.dev.fs;

import java.util.Date;

import misc.Dateu;
import misc.Misc;
import misc.Net;

public class Fs_date extends FieldStruct {
    public Fs_date(){super(96);}
    @Override
    public Object decode(byte[] dat, int seek) {
        short year = Net.byte2short(dat,seek);
        short mon = Net.byte2short(dat,seek+2);
        short day = Net.byte2short(dat,seek+4);
        short hou = Net.byte2short(dat,seek+6);
        short min = Net.byte2short(dat,seek+8);
        short sec = Net.byte2short(dat,seek+10);
        // Padding gives fixed widths, so month 5 prints as 05 and minute 3 as 03.
        return Misc.printf2Str("%04d-%02d-%02d %02d:%02d:%02d", year, mon, day, hou, min, sec);
    }

    @Override
    public byte[] encode(String val) {
        Date dt = Dateu.parseDateyyyy_MM_dd_HH_mm_ss(val);
        // Each calendar field is cast to short, so only its low 16 bits are kept.
        short year = (short)Dateu.yearInt(dt);
        short mon = (short)Dateu.monthInt(dt);
        short day = (short)Dateu.dayInt(dt);
        short hou = (short)Dateu.hourInt(dt);
        short min = (short)Dateu.minuteInt(dt);
        short sec = (short)Dateu.secondInt(dt);

        // The twelve bytes are written at offsets 0 to 10, which match the offsets decode reads.
        byte[] by = new byte[6 * 2];
        System.arraycopy(Net.short2byte(year), 0, by, 0, 2);
        System.arraycopy(Net.short2byte(mon), 0, by, 2, 2);
        System.arraycopy(Net.short2byte(day), 0, by, 4, 2);
        System.arraycopy(Net.short2byte(hou), 0, by, 6, 2);
        System.arraycopy(Net.short2byte(min), 0, by, 8, 2);
        System.arraycopy(Net.short2byte(sec), 0, by, 10, 2);
        return by;
    }
}

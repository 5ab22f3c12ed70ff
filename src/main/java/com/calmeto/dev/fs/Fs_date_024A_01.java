/*
 * Converts a timestamp with a weekday between text and seven two-byte fields, fourteen bytes in
 * all. decode reads seven shorts and appends the weekday after the time. encode goes through hex
 * text: each of the six date parts becomes four hex digits, and the weekday follows as "000" plus
 * one digit. Net.hex2bytes then turns the text into bytes.
 */
package com.calmeto.dev.fs;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import misc.Dateu;
import misc.Misc;
import misc.Net;

public class Fs_date_024A_01 extends FieldStruct {
    public Fs_date_024A_01(){super(112);}
    @Override
    public Object decode(byte[] dat, int seek) {
        short year = Net.byte2short(dat,seek);
        short mon = Net.byte2short(dat,seek+2);
        short day = Net.byte2short(dat,seek+4);
        short hou = Net.byte2short(dat,seek+6);
        short min = Net.byte2short(dat,seek+8);
        short sec = Net.byte2short(dat,seek+10);
        short week = Net.byte2short(dat,seek+12);
        // A weekday value of 7 prints as a trailing "07".
        return Misc.printf2Str("%04d-%02d-%02d %02d:%02d:%02d %02d", year, mon, day, hou, min, sec,week);
    }

    @Override
    public byte[] encode(String val) {
        Date dt = Dateu.parseDateyyyy_MM_dd_HH_mm_ss(val);//yyyy_MM_dd_HH_mm_ss
        // Spaces in the pattern let split(" ") yield exactly six numeric parts, with HH giving a
        // 24-hour clock.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy MM dd HH mm ss");
        String format = sdf.format(dt);
        StringBuffer stringBuffer = new StringBuffer();
        String[] split = format.split(" ");
        for(int i = 0; i < split.length; i++){
            int num = Integer.parseInt(split[i]);
            String hexString = Integer.toString(num, 16);
            // Each part is left-padded to four hex digits, one two-byte field; 2000 becomes "7d0"
            // and then "07d0", and 9 becomes "0009".
            while(hexString.length()<4){
                hexString = "0" + hexString;
            }
            stringBuffer.append(hexString);
        }
        Calendar cal = Calendar.getInstance();
        cal.setTime(dt);
        // DAY_OF_WEEK runs from Sunday=1 to Saturday=7; subtracting 1 makes Monday 1 and Sunday 0,
        // and Sunday is then remapped to 7.
        int week =(cal.get(Calendar.DAY_OF_WEEK)-1);
        if(week==0){
            week = 7;
        }
        // "000" plus one digit from 1 to 7 forms the last four-digit group, the field decode reads
        // at seek+12.
        stringBuffer.append("000"+week);
        return Net.hex2bytes(stringBuffer.toString());
    }
}

/*
 * Converts between six one-byte fields and "yyyy-MM-dd HH:mm:ss" text. Decode reads three shorts
 * and takes the high and then the low byte of each, adding 2000 to the year. Encode splits the
 * text on the space, "-" and ":", checks the month, the day against the month's length, and the
 * time parts, then writes the six values as single bytes.
 */
package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

/**
 * Date and time in 6 bytes: year-2000, month, day, hour, minute, second.
 */
public class Fs_date_moso_2000_1909_1 extends FieldStruct {

    public Fs_date_moso_2000_1909_1() {
        super(8 * 6);
    }

    /**
     *
     * @param data Raw bytes.
     * @param off Offset to start the decode.
     * @return Decoded parameter object.
     */
    @Override
    public Object decode(byte[] data, int off) {
        final short yearMonth = Net.byte2short(data, off);
        final short dayHour = Net.byte2short(data, off+2);
        final short minuteSecond = Net.byte2short(data, off+4);

        return Misc.printf2Str("%04d-%02d-%02d %02d:%02d:%02d",(yearMonth >> 8 & 0xFF)+2000,yearMonth & 0xFF,dayHour >> 8 & 0xFF,dayHour & 0xFF,minuteSecond >> 8 & 0xFF,minuteSecond & 0xFF);
    }

    /**
     * @param inData "yyyy-MM-dd HH:mm:ss"
     * @return byte[]
     */
    @Override
    public byte[] encode(String inData) {
        String[] ymd_hms = inData.split(" ");
        String[] str_YMD = ymd_hms[0].split("-");
        String[] str_HMS = ymd_hms[1].split(":");

        int y = Integer.parseInt(str_YMD[0]);
        int m = Integer.parseInt(str_YMD[1]);
        if ( m <= 0 || m >= 13) {
            return null;
        }
        int d = Integer.parseInt(str_YMD[2]);

        // A day below 1 returns null, as does a day past 31 in the long months or past 30 in
        // April, June, September and November.
        boolean b_reg = (m==1 || m==3 || m==5 || m==7 || m==8 || m==10 || m==12) && (d>=32 || d<=0)
                || (m==4 || m==6 || m==9 || m==11) && (d>=31 || d<=0);

        if (b_reg) {
            return null;
        }
        // February allows day 29 only in leap years: 2024 and 2000 qualify, but 1900 and 2023 do
        // not.
        if ((y%4==0 && y%100!=0) || (y%400==0) ) {//闰年
            if (m == 2 && (d>=30 || d<=0))  {
                return null;
            }
        }else {
            if (m == 2 && (d>=29 || d<=0)) {
                return null;
            }
        }

        int h = Integer.parseInt(str_HMS[0]);
        if (h>24 || h<0) {
            return null;
        }

        int n = Integer.parseInt(str_HMS[1]);
        if (n>60 || n<0) {
            return null;
        }

        int s = Integer.parseInt(str_HMS[2]);
        if (s>60 || s<0) {
            return null;
        }

        // Only the offset from 2000 is stored, so 2023 is written as the byte 23, which decode
        // turns back into 2023.
        y=y-2000;


        byte[] data = new byte[6];
        data[0] = (byte) y;
        data[1] = (byte) m;
        data[2] = (byte) d;

        data[3] = (byte) h;
        data[4] = (byte) n;
        data[5] = (byte) s;

        return data;
    }
}

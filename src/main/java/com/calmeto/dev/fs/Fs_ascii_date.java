/*
 * Decodes and encodes a 13-byte ASCII date made of two digits each for year, month, day, hour,
 * minute and second, plus one digit for the weekday. decode returns "--" unless the
 * Net.byte2HexStr text of those 13 bytes is all decimal digits, and also returns "--" on any parse
 * failure. encode strips separators and the century before packing the digits.
 */
package com.calmeto.dev.fs;

import java.math.BigInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import misc.Misc;
import misc.Net;

public class Fs_ascii_date extends FieldStruct {

    public Fs_ascii_date() {
        super(13*8);
    }

    @Override
    public Object decode(byte[] data, int offset) {
        String hexUTF8_HEX = Net.byte2HexStr(data,offset,13);
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum1 = pattern.matcher(hexUTF8_HEX);

        if(!isNum1.matches()){
            return "--";
        }
        try {
            // Each part is parsed in base 10 after trimming, so a part with a space such as " 8"
            // still reads as 8.
            int year = new BigInteger(Misc.trim(new String(data, offset, 2)), 10).intValue();
            int month = new BigInteger(Misc.trim(new String(data, offset + 2, 2)), 10).intValue();
            int day = new BigInteger(Misc.trim(new String(data, offset + 4, 2)), 10).intValue();
            int hour = new BigInteger(Misc.trim(new String(data, offset + 6, 2)), 10).intValue();
            int minute = new BigInteger(Misc.trim(new String(data, offset + 8, 2)), 10).intValue();
            int sec = new BigInteger(Misc.trim(new String(data, offset + 10, 2)), 10).intValue();
            int week = new BigInteger(Misc.trim(new String(data, offset+12, 1)), 10).intValue();
            // The year gets 2000 added, so the text "2308110405215" gives "2023-08-11 04:05:21 5".
            return Misc.printf2Str("%04d-%02d-%02d %02d:%02d:%02d %d", year + 2000, month, day, hour, minute, sec,week);
        }catch (Exception e){
            return "--";
        }

    }

    @Override
    public byte[] encode(String value) {
        // The separators, including the full-width colon, are removed along with the first two
        // year digits, so "2023-08-11 04:05:21" gives "230811040521" (12 bytes); more than 13
        // bytes would throw at the next copy.
        byte[] temp = value.replaceAll(" ", "").replaceAll("-", "").replaceAll(":", "").replaceAll("：", "").replaceAll("_","").substring(2).getBytes();
        byte[] result = new byte[13];
        System.arraycopy(temp, 0, result, 0, temp.length);
        // In the example above, byte 12 gets '2', the first kept year digit.
        System.arraycopy(temp, 0, result, 12, 1);//倒数第一个放时间的第一位
        return result;

    }
}

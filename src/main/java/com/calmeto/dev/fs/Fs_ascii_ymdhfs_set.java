/*
 * Converts between a 14-digit ASCII timestamp "yyyyMMddHHmmss" and "yyyy-MM-dd HH:mm:ss". main
 * decodes a 14-byte sample, then encodes a date and prints both results.
 */
package com.calmeto.dev.fs;

import misc.Misc;
import misc.Net;

public class Fs_ascii_ymdhfs_set extends FieldStruct {

    public Fs_ascii_ymdhfs_set() {
        super(0);
    }

    @Override
    public Object decode(byte[] data, int offset) {

        String s = new String(data,offset,data.length-offset);
        String str = Misc.trim(s);

        int year = Integer.parseInt(str.substring(0, 4));
        int month = Integer.parseInt(str.substring(4, 6));
        int day = Integer.parseInt(str.substring(6, 8));
        int hour = Integer.parseInt(str.substring(8, 10));
        int min = Integer.parseInt(str.substring(10, 12));
        // The seconds take the rest of the string, so anything after position 12 has to parse as
        // one integer.
        int sec = Integer.parseInt(str.substring(12));

        // Parsing each part to int and then formatting with %04d and %02d puts back the zero
        // padding.
        return  Misc.printf2Str("%04d-%02d-%02d %02d:%02d:%02d",
                year, month, day, hour, min, sec);
    }

    @Override
    public byte[] encode(String value) {
        // Every non-digit is removed, so "2023-08-11 04:05:21" becomes "20230811040521", which is
        // the form decode reads.
        return value.replaceAll("\\D","").getBytes();
    }

    public static void main(String[] args) {
        Fs_ascii_ymdhfs_set s = new Fs_ascii_ymdhfs_set();

        byte[] data = Net.hex2bytesSpace("32 30 32 33 30 38 31 31 30 34 30 35 32 31");

        Object decode = s.decode(data, 0);
        System.out.println(decode);

        byte[] bytes = s.encode("2023-08-11 04:05:21");
        System.out.println(Net.byte2HexStrSpace(bytes));
    }
}

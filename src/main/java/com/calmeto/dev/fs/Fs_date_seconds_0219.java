/*
 * Takes four bytes at the offset as a seconds count, builds a date from it and passes the date to
 * Dateu.parseDateyyyyMMddHHmmss; encode returns the string's bytes.
 */
package com.calmeto.dev.fs;

import java.sql.Date;

import misc.Dateu;
import misc.Net;

/**
 * fs_date_seconds_0219
 */
public class Fs_date_seconds_0219 extends FieldStruct {

    public Fs_date_seconds_0219() {
        super(32);
    }

    @Override
    public Object decode(byte[] dat, int seek) {
        // Seconds become milliseconds, then eight hours' worth of milliseconds is subtracted.
        return Dateu.parseDateyyyyMMddHHmmss(new Date(Net.int2long(Net.byte2int(dat, seek)) * 1000 - 8 * 60 * 60 * 1000));
    }

    @Override
    public byte[] encode(String val) {
        return val.getBytes();
    }
}

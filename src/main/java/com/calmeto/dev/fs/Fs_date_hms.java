/*
 * Maps "HH:MM:SS" text to four bytes that carry the hour, minute and second in the last three, and
 * prints those three as two-digit numbers. Encode returns null unless the text has exactly three
 * parts.
 */
package com.calmeto.dev.fs;

import misc.Misc;

/**
 * BYTE type parameter: 4 bytes, first one unused, then hour, min, sec.
 */
public class Fs_date_hms extends FieldStruct {

  public Fs_date_hms() {
    super(8 * 4);
  }

  @Override
  public Object decode(byte[] data, int off) {
    byte hour = data[off + 1];
    byte min = data[off + 2];
    byte sec = data[off + 3];
    return Misc.printf2Str("%02d:%02d:%02d", hour, min, sec);
  }

  @Override
  public byte[] encode(String data) {
    String[] txt = data.split(":");

    if (txt == null || txt.length != 3) {
      return null;
    }
    byte hour = Byte.parseByte(txt[0]);
    byte min = Byte.parseByte(txt[1]);
    byte sec = Byte.parseByte(txt[2]);
    // The first byte stays zero because Java zero-fills new arrays.
    byte[] val = new byte[4];
    val[1] = hour;
    val[2] = min;
    val[3] = sec;
    return val;
  }

}

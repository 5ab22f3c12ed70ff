/*
 * Validates eight response segments from a device, packs their payloads into one fixed 295-byte
 * record, and builds command frames that write or read settings. Each segment frame has one
 * leading byte, a payload, two CRC bytes and a final byte. checkFormat4Segment checks a frame's
 * length and CRC before handing its payload to parseUrtuSegment. format later strips the same
 * framing from each accepted segment and joins the payloads in index order, and parse accepts only
 * a record of exactly that combined length. fieldCtrl and ctrlRead map a field name to a builder
 * that writes command bytes and parameter digits, then stamps a CRC into the two bytes before the
 * closing 0x0D.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Crypto;
import misc.Log;
import misc.Net;

/**
 * Declares no instance fields, only static constants, so every method here works from its
 * arguments and those constants.
 */
public class DevUrtu0957sanke_02 extends DevUrtu {

  public DevUrtu0957sanke_02() {
  }

  /**
   * Returns eight placeholder commands, matching segment indexes 0 to 7 that checkFormat4Segment
   * accepts and that format reads; pn and devAddr do not affect the result.
   */
  @Override
  public ArrayList<byte[]> datFetchCmds(String pn, byte devAddr) {
    final ArrayList<byte[]> cmds = new ArrayList<>();

    // one empty command per segment
    cmds.add(new byte[]{ });

    cmds.add(new byte[]{ });

    cmds.add(new byte[]{ });

    cmds.add(new byte[]{ });

    cmds.add(new byte[]{ });

    cmds.add(new byte[]{ });

    cmds.add(new byte[]{ });

    cmds.add(new byte[]{ });

    return cmds;
  }

  /**
   * Each branch checks the frame length against payload size plus PREFIX_SUFFIX, then the CRC,
   * then parses the payload that starts after the one-byte prefix. It returns true only when
   * parsing gives a non-null value, and an unknown segidx falls through to false. segidx 5, 6 and
   * 7 go to parseSeg6, parseSeg9 and parseSeg8, which parse them as segment indexes 5, 6 and 7.
   */
  @Override
  public boolean checkFormat4Segment(String pn, int segidx, byte[] val) {

    if(0 == segidx) {
      // Only a lower bound here, but parseSeg0 then requires val.length - 4 to equal 106, so any
      // frame other than exactly 110 bytes still ends in false (e.g. 112 bytes gives len 108 and a
      // null parse).
      if(val.length < 110) {
        if(Log.isDebug()) {
          Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, 110, val.length);
        }

        return false;
      }

      if(!checkCrc(val)) {
        if(Log.isDebug()) {
          Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(val));
        }

        return false;
      }

      if(null != parseSeg0(val, 1, val.length - PREFIX_SUFFIX)) {
        return true;
      }
    } else if (1 == segidx) {
      if(val.length != 98) {
        if(Log.isDebug()) {
          Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, 98, val.length);
        }

        return false;
      }

      if(!checkCrc(val)) {
        if(Log.isDebug()) {
          Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(val));
        }

        return false;
      }

      // The payload length is passed as the constant 94, which equals val.length - PREFIX_SUFFIX
      // because the length was checked to be exactly 98.
      if(null != parseSeg1(val, 1, 94)) {
        return true;
      }
    } else if (2 == segidx) {
      if(val.length != 36) {
        if(Log.isDebug()) {
          Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, 36, val.length);
        }

        return false;
      }

      if(!checkCrc(val)) {
        if(Log.isDebug()) {
          Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(val));
        }

        return false;
      }

      if(null != parseSeg2(val, 1, val.length - PREFIX_SUFFIX)) {
        return true;
      }
    } else if (3 == segidx) {
      if(val.length != 18) {
        if(Log.isDebug()) {
          Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, 18, val.length);
        }

        return false;
      }

      if(!checkCrc(val)) {
        if(Log.isDebug()) {
          Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(val));
        }

        return false;
      }

      if(null != parseSeg3(val, 1, val.length - PREFIX_SUFFIX)) {
        return true;
      }
    } else if (4 == segidx) {
      if(val.length != 19) {
        if(Log.isDebug()) {
          Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, 19, val.length);
        }

        return false;
      }

      if(!checkCrc(val)) {
        if(Log.isDebug()) {
          Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(val));
        }

        return false;
      }

      if(null != parseSeg4(val, 1, val.length - PREFIX_SUFFIX)) {
        return true;
      }
    } else if (5 == segidx) {
      if(val.length != 18) {
        if(Log.isDebug()) {
          Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, 18, val.length);
        }

        return false;
      }

      if(!checkCrc(val)) {
        if(Log.isDebug()) {
          Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(val));
        }

        return false;
      }

      // An 18-byte frame leaves 18 - 4 = 14 payload bytes, the size parseSeg6 requires.
      if(null != parseSeg6(val, 1, 14)) {
        return true;
      }
    } else if (6 == segidx) {
      if(val.length != 5) {
        if(Log.isDebug()) {
          Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, 5, val.length);
        }

        return false;
      }

      if(!checkCrc(val)) {
        if(Log.isDebug()) {
          Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(val));
        }

        return false;
      }

      // This segment carries a single payload byte: 5 = 1 leading byte + 1 payload byte + 3
      // trailing bytes.
      if(null != parseSeg9(val, 1, 1)) {
        return true;
      }
    } else if (7 == segidx) {
      // Segment 7 has no length check: only the CRC must match, and parseSeg8 replaces a payload
      // of the wrong size with filler instead of rejecting it.
      if(!checkCrc(val)) {
        if(Log.isDebug()) {
          Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(val));
        }

        return false;
      }

      if(null != parseSeg8(val, 1, val.length - PREFIX_SUFFIX)) {
        return true;
      }
    }

    return false;
  }

  /**
   * Payload sizes in segment order; the literal frame lengths in checkFormat4Segment are each size
   * plus PREFIX_SUFFIX, e.g. 32 + 4 = 36 for segment 2, so resizing a segment means editing both.
   */
  final private static int SEG0_LEN = 106;
  final private static int SEG1_LEN = 94;
  final private static int SEG2_LEN = 32;
  final private static int SEG3_LEN = 14;
  final private static int SEG4_LEN = 15;
  final private static int SEG6_LEN = 14;
  final private static int SEG9_LEN = 1;
  final private static int SEG10_LEN = 19;
  /**
   * Framing around each payload: one leading byte before it and three after (two CRC bytes and the
   * final byte), as checkCrc and the offset-1 copies assume.
   */
  final private static int PREFIX_SUFFIX = 4;

  /**
   * Copies len bytes from off into a new buffer, then returns null unless len is exactly SEG0_LEN.
   * The copy comes first, so a len running past the end of val throws
   * ArrayIndexOutOfBoundsException instead of returning null. The parseSegN methods below follow
   * the same pattern with their own size and parse index.
   */
  private final UrtuSegmentVal parseSeg0(byte[] val, int off, int len) {
    byte[] buff = new byte[len];
    System.arraycopy(val, off, buff, 0, len);

    return len != SEG0_LEN ? null :  parseUrtuSegment(0, buff);
  }

  private final UrtuSegmentVal parseSeg1(byte[] val, int off, int len) {
    byte[] buff = new byte[len];
    System.arraycopy(val, off, buff, 0, len);

    return len != SEG1_LEN ? null : parseUrtuSegment(1, buff);
  }

  private final UrtuSegmentVal parseSeg2(byte[] val, int off, int len) {
    byte[] buff = new byte[len];
    System.arraycopy(val, off, buff, 0, len);

    return len != SEG2_LEN ? null : parseUrtuSegment(2, buff);
  }

  private final UrtuSegmentVal parseSeg3(byte[] val, int off, int len) {
    byte[] buff = new byte[len];
    System.arraycopy(val, off, buff, 0, len);

    return len != SEG3_LEN ? null : parseUrtuSegment(3, buff);
  }

  private final UrtuSegmentVal parseSeg4(byte[] val, int off, int len) {
    byte[] buff = new byte[len];
    System.arraycopy(val, off, buff, 0, len);

    return len != SEG4_LEN ? null : parseUrtuSegment(4, buff);
  }

  private final UrtuSegmentVal parseSeg6(byte[] val, int off, int len) {
    byte[] buff = new byte[len];
    System.arraycopy(val, off, buff, 0, len);

    // Named after SEG6_LEN but parsed as segment index 5, the same position format reads it from
    // with segments.get(5).
    return len != SEG6_LEN ? null : parseUrtuSegment(5, buff);
  }

  private final UrtuSegmentVal parseSeg9(byte[] val, int off, int len) {
    byte[] buff = new byte[len];
    System.arraycopy(val, off, buff, 0, len);

    // Parsed as segment index 6; its one payload byte lands at offset 275 in the record built by
    // format.
    return len != SEG9_LEN ? null : parseUrtuSegment(6, buff);
  }

  /**
   * Unlike the other parsers, a length mismatch never returns null here. A payload that is not
   * SEG10_LEN bytes is replaced by 19 bytes of 0x30, the ASCII '0' fill noted in format, so
   * segment 7 always reaches parseUrtuSegment(7, ...).
   */
  private final UrtuSegmentVal parseSeg8(byte[] val, int off, int len) {
    if(len != SEG10_LEN) {
      byte[] buff = new byte[SEG10_LEN];

      for(int t = 0;t < SEG10_LEN;t++) {
        buff[t] = 0x30;
      }

      return parseUrtuSegment(7, buff);
    }

    byte[] buff = new byte[len];
    System.arraycopy(val, off, buff, 0, len);

    return parseUrtuSegment(7, buff);
  }

  /**
   * Joins the payloads of segments 0 to 7 into one 295-byte record, skipping each frame's leading
   * byte by copying from offset 1. Segments 0 to 6 are copied without a length check, so the list
   * must hold at least eight frames whose payloads are at least their SEG*_LEN. Frames accepted by
   * checkFormat4Segment meet this.
   */
  @Override
  public byte[] format(ArrayList<byte[]> segments) {
    // 106 + 94 + 32 + 14 + 15 + 14 + 1 + 19 = 295; payloads start at offsets 0, 106, 200, 232,
    // 246, 261, 275 and 276 in turn.
    final int alllen = SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG6_LEN + SEG9_LEN + SEG10_LEN;
    byte[] val = new byte[alllen];

    // copy segment 0
    {
      final byte[] line = segments.get(0);
      System.arraycopy(line, 1, val, 0, SEG0_LEN);
    }

    // copy segment 1
    {
      final byte[] line = segments.get(1);
      System.arraycopy(line, 1, val, SEG0_LEN, SEG1_LEN);
    }

    // copy segment 2
    {
      final byte[] line = segments.get(2);
      System.arraycopy(line, 1, val, SEG0_LEN + SEG1_LEN, SEG2_LEN);
    }

    // copy segment 3
    {
      final byte[] line = segments.get(3);
      System.arraycopy(line, 1, val, SEG0_LEN + SEG1_LEN + SEG2_LEN, SEG3_LEN);
    }

    // copy segment 4
    {
      final byte[] line = segments.get(4);
      System.arraycopy(line, 1, val, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN, SEG4_LEN);
    }

    // copy segment 6
    {
      final byte[] line = segments.get(5);
      System.arraycopy(line, 1, val, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN, SEG6_LEN);
    }

    // copy segment 9
    {
      final byte[] line = segments.get(6);
      System.arraycopy(line, 1, val, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG6_LEN, SEG9_LEN);
    }

    // copy segment 10
    {
      // fill with ASCII '0' when the segment length does not match
      final byte[] line = segments.get(7);

      // Same rule as parseSeg8, so the record stores what was parsed: a 23-byte frame has a
      // 19-byte payload and is copied, while any other length writes nineteen filler bytes at
      // offset 276.
      if(line.length - PREFIX_SUFFIX != SEG10_LEN) {
        byte[] buff = new byte[SEG10_LEN];

        for(int t = 0;t < SEG10_LEN;t++) {
          buff[t] = 0x30;
        }

        System.arraycopy(buff, 0, val, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG6_LEN + SEG9_LEN, SEG10_LEN);
      } else  {
        System.arraycopy(line, 1, val, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG6_LEN + SEG9_LEN, SEG10_LEN);
      }
    }

    return val;
  }

  /**
   * Accepts only a record of the length format produces, 295 bytes; shorter or longer input
   * returns null before any parsing. The result is returned only if parseUrtuSegments reports
   * success.
   */
  @Override
  public DevData parse(byte[] val) {
    final int alllen = SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG6_LEN + SEG9_LEN + SEG10_LEN;

    if(val.length != alllen)
    {
      return null;
    }

    DevDataUrtu0951sanke data = new DevDataUrtu0951sanke(this, val);
    return data.parseUrtuSegments(val) ? data : null;
  }

  /**
   * Returns 3, the same count of trailing bytes (two CRC bytes and the final byte) that checkCrc
   * and fillCrc leave out of the CRC.
   */
  @Override
  public int getCrcVal() {
    return 3;
  }

  /**
   * Recomputes the CRC over every byte except the last three, applies the same byte adjustment as
   * fillCrc, and compares it as a short with the two bytes at fb.length - 3. The frame's final
   * byte is covered by neither the CRC nor the comparison.
   */
  public final boolean checkCrc(byte[] fb) {
    final byte[] crc = Net.short2byte(Crypto.crc16(fb, 0, fb.length - 3));
    {
      // Each CRC byte equal to 0x28, 0x0D or 0x0A is raised by one (0x0D becomes 0x0E), so a
      // stamped CRC never contains 0x0D, the byte that ends each command here. The check must
      // apply the same change or valid frames would fail.
      for(int t = 0;t < crc.length;t++) {
        if(crc[t] == (byte)0x28 || crc[t] == (byte) 0x0D || crc[t] == (byte)0x0A) {
          crc[t] += 1;
        }
      }
    }

    // Both values go through Net's byte and short conversions, so the comparison holds whatever
    // byte order those helpers use, provided the sender stamped the CRC the same way fillCrc does
    // with Net.short2byte.
    short now = Net.byte2short(fb, fb.length - 3);
    short rgt = Net.byte2short(crc, 0);

    return now == rgt;
  }

  /**
   * Stamps the adjusted CRC of all bytes before the last three into the two bytes at fb.length -
   * 3, in place. It returns the same array, so builders can return fillCrc(cmd) directly. Callers
   * must size the frame with those two slots and the final byte already reserved.
   */
  public static final byte[] fillCrc(byte[] fb) {
    final byte[] crc = Net.short2byte(Crypto.crc16(fb, 0, fb.length - 3));
    {
      for(int t = 0;t < crc.length;t++) {
        if(crc[t] == (byte)0x28 || crc[t] == (byte) 0x0D || crc[t] == (byte)0x0A) {
          crc[t] += 1;
        }
      }
    }

    // For a 12-byte command, the CRC covers bytes 0 to 8 and is written to bytes 9 and 10, leaving
    // byte 11 (0x0D) untouched.
    System.arraycopy(crc, 0, fb, fb.length - 3, 2);

    return fb;
  }

  /**
   * Accepts two to four parameter bytes and returns null for any other count, which fieldCtrl
   * reports as unsupported.
   */
  private byte[] ctrl_bat_max_charging_current(String pn, byte addr, String field, byte[] vals) {
    if(vals.length <= 1 || vals.length >= 5) {
      return null;
    }

    byte[] cmd;
    if(vals.length == 2) {
      cmd = new byte[12];
      cmd[0] = (byte) 0x4D;
      cmd[1] = (byte) 0x4E;
      cmd[2] = (byte) 0x43;
      cmd[3] = (byte) 0x48;
      cmd[4] = (byte) 0x47;
      cmd[5] = (byte) 0x43;
      // Two digits get a leading 0x30 pad so the value always fills bytes 6 to 8; e.g. digits
      // '6','0' are sent as '0','6','0'.
      cmd[6] = (byte) 0x30;
      cmd[7] = vals[0];
      cmd[8] = vals[1];
      cmd[11] = (byte) 0x0D;
    } else if(vals.length == 3) {
      cmd = new byte[12];
      cmd[0] = (byte) 0x4D;
      cmd[1] = (byte) 0x4E;
      cmd[2] = (byte) 0x43;
      cmd[3] = (byte) 0x48;
      cmd[4] = (byte) 0x47;
      cmd[5] = (byte) 0x43;
      cmd[6] = vals[0];
      cmd[7] = vals[1];
      cmd[8] = vals[2];
      cmd[11] = (byte) 0x0D;
    } else {
      // Four digits need a 13-byte frame: command bytes 0 to 5, digits 6 to 9, CRC at 10 and 11,
      // 0x0D at 12.
      cmd = new byte[13];
      cmd[0] = (byte) 0x4D;
      cmd[1] = (byte) 0x4E;
      cmd[2] = (byte) 0x43;
      cmd[3] = (byte) 0x48;
      cmd[4] = (byte) 0x47;
      cmd[5] = (byte) 0x43;
      cmd[6] = vals[0];
      cmd[7] = vals[1];
      cmd[8] = vals[2];
      cmd[9] = vals[3];
      cmd[12] = (byte) 0x0D;
    }

    fillCrc(cmd);

    return cmd;
  }

  /**
   * Reads vals[0] and vals[1] without a length check, so fewer than two bytes throws
   * ArrayIndexOutOfBoundsException and extra bytes are ignored; the same holds for the two
   * builders below and for the frequency builder.
   */
  private byte[] ctrl_bse_output_source_priority(String pn, byte addr, String field, byte[] vals) {
    // "POP" with two parameter bytes, crc and CR
    byte[] cmd = new byte[8];

    cmd[0] = (byte) 0x50;
    cmd[1] = (byte) 0x4F;
    cmd[2] = (byte) 0x50;
    cmd[3] = vals[0];
    cmd[4] = vals[1];
    cmd[7] = (byte) 0x0D;

    // The CRC here comes from DevUrtu096Asanke_16.fillCrc, not this class's own method, and its
    // return value is dropped, so cmd is returned as that call left it.
    DevUrtu096Asanke_16.fillCrc(cmd);

    return cmd;
  }

  private byte[] ctrl_bat_charging_source(String pn, byte addr, String field, byte[] vals) {
    // "PCP" with two parameter bytes, crc and CR
    byte[] cmd = new byte[8];

    cmd[0] = (byte) 0x50;
    cmd[1] = (byte) 0x43;
    cmd[2] = (byte) 0x50;
    cmd[3] = vals[0];
    cmd[4] = vals[1];
    cmd[7] = (byte) 0x0D;

    DevUrtu096Asanke_16.fillCrc(cmd);

    return cmd;
  }

  private byte[] ctrl_bat_battery_type(String pn, byte addr, String field, byte[] vals) {
    // "PBT" with two parameter bytes, crc and CR
    byte[] cmd = new byte[8];

    cmd[0] = (byte) 0x50;
    cmd[1] = (byte) 0x42;
    cmd[2] = (byte) 0x54;
    cmd[3] = vals[0];
    cmd[4] = vals[1];
    cmd[7] = (byte) 0x0D;

    DevUrtu096Asanke_16.fillCrc(cmd);

    return cmd;
  }

  /**
   * Six bytes: one command byte, two digits at 1 and 2, CRC at 3 and 4, 0x0D at 5.
   */
  private byte[] ctrl_gd_bse_output_frequency(String pn, byte addr, String field, byte[] vals) {
    // "F" with two parameter bytes, crc and CR
    byte[] cmd = new byte[6];

    cmd[0] = (byte) 0x46;
    cmd[1] = vals[0];
    cmd[2] = vals[1];
    cmd[5] = (byte) 0x0D;

    fillCrc(cmd);

    return cmd;
  }

  /**
   * Same layout and length rules as bat_max_charging_current with a different second command byte:
   * two digits get a 0x30 pad, three fill bytes 6 to 8, and four use a 13-byte frame.
   */
  private byte[] ctrl_bat_ac_charging_current(String pn, byte addr, String field, byte[] vals) {
    // length limit check
    if(vals.length > 4 || vals.length < 2) {
      return null;
    }

    byte[] cmd;

    if(vals.length == 2) {
      cmd = new byte[12];

      cmd[0] = (byte) 0x4D;
      cmd[1] = (byte) 0x55;
      cmd[2] = (byte) 0x43;
      cmd[3] = (byte) 0x48;
      cmd[4] = (byte) 0x47;
      cmd[5] = (byte) 0x43;
      cmd[6] = (byte) 0x30;
      cmd[7] = vals[0];
      cmd[8] = vals[1];

      cmd[11] = (byte) 0x0D;
    } else if(vals.length == 3) {
      cmd = new byte[12];

      cmd[0] = (byte) 0x4D;
      cmd[1] = (byte) 0x55;
      cmd[2] = (byte) 0x43;
      cmd[3] = (byte) 0x48;
      cmd[4] = (byte) 0x47;
      cmd[5] = (byte) 0x43;
      cmd[6] = vals[0];
      cmd[7] = vals[1];
      cmd[8] = vals[2];

      cmd[11] = (byte) 0x0D;
    } else {
      cmd = new byte[13];

      cmd[0] = (byte) 0x4D;
      cmd[1] = (byte) 0x55;
      cmd[2] = (byte) 0x43;
      cmd[3] = (byte) 0x48;
      cmd[4] = (byte) 0x47;
      cmd[5] = (byte) 0x43;
      cmd[6] = vals[0];
      cmd[7] = vals[1];
      cmd[8] = vals[2];
      cmd[9] = vals[3];

      cmd[12] = (byte) 0x0D;
    }

    fillCrc(cmd);

    return cmd;
  }

  /**
   * Builds an 11-byte frame whose bytes 4 to 7 hold a four-character value; any count other than
   * two, three or four returns null.
   */
  private byte[] ctrl_bat_battery_cut_off_voltage(String pn, byte addr, String field, byte[] vals) {
    byte[] cmd;

    // two or three bytes: only the first two digits are used
    if(vals.length == 2 || vals.length == 3) {
      // For example {'4','8','5'} is sent as '4','8','.','0' in bytes 4 to 7, with the CRC at 8
      // and 9 and 0x0D at 10.
      cmd = new byte[11];

      cmd[0] = (byte) 0x50;
      cmd[1] = (byte) 0x53;
      cmd[2] = (byte) 0x44;
      cmd[3] = (byte) 0x56;
      cmd[4] = vals[0];
      cmd[5] = vals[1];
      // append .0
      cmd[6] = (byte) 0x2E;
      cmd[7] = (byte) 0x30;

      cmd[10] = (byte) 0x0D;
    } else if (vals.length == 4) {
      // Four bytes are copied unchanged, so the caller supplies the decimal point, e.g.
      // {'5','4','.','5'}.
      cmd = new byte[11];

      cmd[0] = (byte) 0x50;
      cmd[1] = (byte) 0x53;
      cmd[2] = (byte) 0x44;
      cmd[3] = (byte) 0x56;
      cmd[4] = vals[0];
      cmd[5] = vals[1];
      cmd[6] = vals[2];
      cmd[7] = vals[3];
      cmd[10] = (byte) 0x0D;
    } else {
      return null;
    }

    fillCrc(cmd);

    return cmd;
  }

  /**
   * Same rules as the cut-off voltage builder with different command bytes: two or three digits
   * become the first two digits plus ".0", four are copied as given, and other counts return null.
   */
  private byte[] ctrl_bat_charging_bulk_voltage(String pn, byte addr, String field, byte[] vals) {
    byte[] cmd;

    if(vals.length == 2 || vals.length == 3) {
      cmd = new byte[11];

      cmd[0] = (byte) 0x50;
      cmd[1] = (byte) 0x43;
      cmd[2] = (byte) 0x56;
      cmd[3] = (byte) 0x56;
      cmd[4] = vals[0];
      cmd[5] = vals[1];
      // append .0
      cmd[6] = (byte) 0x2E;
      cmd[7] = (byte) 0x30;

      cmd[10] = (byte) 0x0D;
    } else if (vals.length == 4) {
      cmd = new byte[11];

      cmd[0] = (byte) 0x50;
      cmd[1] = (byte) 0x43;
      cmd[2] = (byte) 0x56;
      cmd[3] = (byte) 0x56;
      cmd[4] = vals[0];
      cmd[5] = vals[1];
      cmd[6] = vals[2];
      cmd[7] = vals[3];
      cmd[10] = (byte) 0x0D;
    } else {
      return null;
    }

    fillCrc(cmd);

    return cmd;
  }

  /**
   * Same rules as the bulk voltage builder above, differing only in command bytes 0 to 3.
   */
  private byte[] ctrl_bat_charging_float_voltage(String pn, byte addr, String field, byte[] vals) {
    byte[] cmd;

    if(vals.length == 2 || vals.length == 3) {
      cmd = new byte[11];

      cmd[0] = (byte) 0x50;
      cmd[1] = (byte) 0x42;
      cmd[2] = (byte) 0x46;
      cmd[3] = (byte) 0x54;
      cmd[4] = vals[0];
      cmd[5] = vals[1];
      // append .0
      cmd[6] = (byte) 0x2E;
      cmd[7] = (byte) 0x30;

      cmd[10] = (byte) 0x0D;
    } else if (vals.length == 4) {
      cmd = new byte[11];

      cmd[0] = (byte) 0x50;
      cmd[1] = (byte) 0x42;
      cmd[2] = (byte) 0x46;
      cmd[3] = (byte) 0x54;
      cmd[4] = vals[0];
      cmd[5] = vals[1];
      cmd[6] = vals[2];
      cmd[7] = vals[3];
      cmd[10] = (byte) 0x0D;
    } else {
      return null;
    }

    fillCrc(cmd);

    return cmd;
  }

  /**
   * Five bytes: two command bytes, CRC at 2 and 3, 0x0D at 4; vals is never read.
   */
  private byte[] ctrl_bat_restore_default_settings(String pn, byte addr, String field, byte[] vals) {
    byte[] cmd = new byte[5];

    cmd[0] = (byte) 0x50;
    cmd[1] = (byte) 0x46;
    cmd[4] = (byte) 0x0D;

    // pf no parameter, just return
    return fillCrc(cmd);
  }

  /**
   * Maps a field name to its write builder. An unknown or null field and a builder that rejects
   * the parameter count both end in the same error log and a null result. Both logs show the raw
   * vals, not the built frame.
   */
  @Override
  public byte[] fieldCtrl(String pn, byte addr, String field, byte[] vals) {
    byte[] cmd;

    if("bat_charging_source".equals(field)) {
      cmd = ctrl_bat_charging_source(pn, addr, field, vals);
    } else if ("bse_output_source_priority".equals(field)) {
      cmd = ctrl_bse_output_source_priority(pn, addr, field, vals);
    } else if ("bat_battery_type".equals(field)) {
      cmd = ctrl_bat_battery_type(pn, addr, field, vals);
    } else if ("gd_bse_output_frequency".equals(field)) {
      cmd = ctrl_gd_bse_output_frequency(pn, addr, field, vals);
    } else if ("bat_max_charging_current".equals(field)) {
      cmd = ctrl_bat_max_charging_current(pn, addr, field, vals);
    } else if ("bat_ac_charging_current".equals(field)) {
      cmd = ctrl_bat_ac_charging_current(pn, addr, field, vals);
    } else if ("bat_battery_cut_off_voltage".equals(field)) {
      cmd = ctrl_bat_battery_cut_off_voltage(pn, addr, field, vals);
    } else if ("bat_charging_bulk_voltage".equals(field)) {
      cmd = ctrl_bat_charging_bulk_voltage(pn, addr, field, vals);
    } else if ("bat_charging_float_voltage".equals(field)) {
      cmd = ctrl_bat_charging_float_voltage(pn, addr, field, vals);
    } else if ("bat_restore_default_settings".equals(field)) {
      cmd = ctrl_bat_restore_default_settings(pn, addr, field, vals);
    } else {
      cmd = null;
    }

    if(null == cmd) {
      if(Log.isError()) {
        Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, addr, field, Net.byte2HexStrSpace(vals));
      }

      return null;
    }

    if(Log.isDebug()) {
      Log.debug("pn: %s, devaddr: %d, id: %s, cmd: %s", pn, addr, field, Net.byte2HexStrSpace(vals));
    }

    return cmd;
  }

  // every read below sends the same "QPIRI" query
  private byte[] read_bse_output_source_priority(String pn, byte addr, String field) {
    // Five query bytes, CRC at 5 and 6, 0x0D at 7; the frame does not depend on pn, addr or field.
    byte[] cmd = new byte[8];

    cmd[0] = (byte) 0x51;
    cmd[1] = (byte) 0x50;
    cmd[2] = (byte) 0x49;
    cmd[3] = (byte) 0x52;
    cmd[4] = (byte) 0x49;

    cmd[7] = (byte) 0x0D;

    // none parameter, just return
    return fillCrc(cmd);
  }

  private byte[] read_bat_charging_source(String pn, byte addr, String field) {
    byte[] cmd = new byte[8];

    cmd[0] = (byte) 0x51;
    cmd[1] = (byte) 0x50;
    cmd[2] = (byte) 0x49;
    cmd[3] = (byte) 0x52;
    cmd[4] = (byte) 0x49;

    cmd[7] = (byte) 0x0D;

    // none parameter, just return
    return fillCrc(cmd);
  }

  private byte[] read_bat_battery_type(String pn, byte addr, String field) {
    byte[] cmd = new byte[8];

    cmd[0] = (byte) 0x51;
    cmd[1] = (byte) 0x50;
    cmd[2] = (byte) 0x49;
    cmd[3] = (byte) 0x52;
    cmd[4] = (byte) 0x49;

    cmd[7] = (byte) 0x0D;

    // none parameter, just return
    return fillCrc(cmd);
  }

  private byte[] read_gd_bse_output_frequency(String pn, byte addr, String field) {
    byte[] cmd = new byte[8];

    cmd[0] = (byte) 0x51;
    cmd[1] = (byte) 0x50;
    cmd[2] = (byte) 0x49;
    cmd[3] = (byte) 0x52;
    cmd[4] = (byte) 0x49;

    cmd[7] = (byte) 0x0D;

    // none parameter, just return
    return fillCrc(cmd);
  }

  private byte[] read_bat_max_charging_current(String pn, byte addr, String field) {
    byte[] cmd = new byte[8];

    cmd[0] = (byte) 0x51;
    cmd[1] = (byte) 0x50;
    cmd[2] = (byte) 0x49;
    cmd[3] = (byte) 0x52;
    cmd[4] = (byte) 0x49;

    cmd[7] = (byte) 0x0D;

    // none parameter, just return
    return fillCrc(cmd);
  }

  private byte[] read_bat_ac_charging_current(String pn, byte addr, String field) {
    byte[] cmd = new byte[8];

    cmd[0] = (byte) 0x51;
    cmd[1] = (byte) 0x50;
    cmd[2] = (byte) 0x49;
    cmd[3] = (byte) 0x52;
    cmd[4] = (byte) 0x49;

    cmd[7] = (byte) 0x0D;

    // none parameter, just return
    return fillCrc(cmd);
  }

  private byte[] read_bat_battery_cut_off_voltage(String pn, byte addr, String field) {
    byte[] cmd = new byte[8];

    cmd[0] = (byte) 0x51;
    cmd[1] = (byte) 0x50;
    cmd[2] = (byte) 0x49;
    cmd[3] = (byte) 0x52;
    cmd[4] = (byte) 0x49;

    cmd[7] = (byte) 0x0D;

    // none parameter, just return
    return fillCrc(cmd);
  }

  private byte[] read_bat_charging_bulk_voltage(String pn, byte addr, String field) {
    byte[] cmd = new byte[8];

    cmd[0] = (byte) 0x51;
    cmd[1] = (byte) 0x50;
    cmd[2] = (byte) 0x49;
    cmd[3] = (byte) 0x52;
    cmd[4] = (byte) 0x49;

    cmd[7] = (byte) 0x0D;

    // none parameter, just return
    return fillCrc(cmd);
  }

  private byte[] read_bat_charging_float_voltage(String pn, byte addr, String field) {
    byte[] cmd = new byte[8];

    cmd[0] = (byte) 0x51;
    cmd[1] = (byte) 0x50;
    cmd[2] = (byte) 0x49;
    cmd[3] = (byte) 0x52;
    cmd[4] = (byte) 0x49;

    cmd[7] = (byte) 0x0D;

    // none parameter, just return
    return fillCrc(cmd);
  }

  /**
   * Maps a field name to its read builder. bat_restore_default_settings has a write builder but no
   * read one, so reading it returns null with an error log, like any unknown field.
   */
  @Override
  public byte[] ctrlRead(String pn, byte addr, String field) {
    byte[] cmd;

    if("bse_output_source_priority".equals(field)) {
      cmd = read_bse_output_source_priority(pn, addr, field);
    } else if ("bat_charging_source".equals(field)) {
      cmd = read_bat_charging_source(pn, addr, field);
    } else if ("bat_battery_type".equals(field)) {
      cmd = read_bat_battery_type(pn, addr, field);
    } else if ("gd_bse_output_frequency".equals(field)) {
      cmd = read_gd_bse_output_frequency(pn, addr, field);
    } else if ("bat_max_charging_current".equals(field)) {
      cmd = read_bat_max_charging_current(pn, addr, field);
    } else if ("bat_ac_charging_current".equals(field)) {
      cmd = read_bat_ac_charging_current(pn, addr, field);
    } else if ("bat_battery_cut_off_voltage".equals(field)) {
      cmd = read_bat_battery_cut_off_voltage(pn, addr, field);
    } else if ("bat_charging_bulk_voltage".equals(field)) {
      cmd = read_bat_charging_bulk_voltage(pn, addr, field);
    } else if ("bat_charging_float_voltage".equals(field)) {
      cmd = read_bat_charging_float_voltage(pn, addr, field);
    } else {
      cmd = null;
    }

    if(null == cmd) {
      if(Log.isError()) {
        Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, addr, field);
      }

      return null;
    }

    if(Log.isDebug()) {
      Log.debug("pn: %s, devaddr: %d, id: %s", pn, addr, field);
    }

    return cmd;
  }
}

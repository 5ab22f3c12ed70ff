/*
 * Adapts one URTU device model to a segmented read protocol and to an ASCII command set. A reading
 * arrives as eight segments, each with one junk byte at each end. checkFormat4Segment checks one
 * segment at a time by its length and by passing the stripped payload to the inherited
 * parseUrtuSegment. format joins the eight payloads into one 555-byte datagram, and parse turns
 * that datagram into a DevDataUrtu1934_01. fieldCtrl maps a field id and its value bytes to a
 * command ending in 0x0D, and ctrlRead maps a field id to a read command; no instance state is
 * kept.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Log;
import misc.Net;

/**
 * Segment sizes are fixed per index 0 to 7, and the wire length of segment n is its payload size
 * plus PREFIX_SUFFIX; for example, index 2 arrives as 35 + 2 = 37 bytes.
 */
public class DevUrtu1934_01 extends DevUrtu {

  /** 字节序列前后的垃圾数据个数 */
  private final static int PREFIX_SUFFIX = 2;
  /** 数据0的长度 */
  private final static int SEG0_LEN = 0 + 73 + 34;
  /** 数据1的长度 */
  private final static int SEG1_LEN = 0 + 73 + 34;
  /** 数据2的长度 */
  private final static int SEG2_LEN = 0 + 19 + 16;
  /** 数据3的长度 */
  private final static int SEG3_LEN = 0 + 102 + 34;
  /** 数据4的长度 */
  private final static int SEG4_LEN = 0 + 0 + 16;
  /** 数据5的长度 */
  private final static int SEG5_LEN = 0 + 67 + 34;
  /** 数据6的长度 */
  private final static int SEG6_LEN = 0 + 1 + 16;
  /** 数据7的长度 */
  private final static int SEG7_LEN = 0 + 2 + 34;

  /**
   * Returns eight fetch commands, one per segment index 0 to 7, in the order that
   * checkFormat4Segment and format expect; every entry here is an empty byte array.
   */
  @Override
  public ArrayList<byte[]> datFetchCmds(String pn, byte devaddr) {

    ArrayList<byte[]> arrayList = new ArrayList<byte[]>();

    arrayList.add(new byte[] {});
    arrayList.add(new byte[] {});
    arrayList.add(new byte[] {});
    arrayList.add(new byte[] {});
    arrayList.add(new byte[] {});
    arrayList.add(new byte[] {});
    arrayList.add(new byte[] {});
    arrayList.add(new byte[] {});

    return arrayList;
  }

  /**
   * Accepts a segment only if it is exactly its payload size plus PREFIX_SUFFIX bytes long and its
   * payload parses to a non-null value. For example, index 3 needs 136 + 2 = 138 bytes, so a
   * 137-byte segment is logged at debug level and rejected.
   */
  @Override
  public boolean checkFormat4Segment(String pn, int index, byte[] segment) {

    // len is the expected length for index 0, and it also fits index 1 because both payloads are
    // 107 bytes; the other branches compute their own expected length for the log message.
    Integer len = SEG0_LEN + PREFIX_SUFFIX;
    if (index == 0) {
      if (segment.length != SEG0_LEN + PREFIX_SUFFIX) {
        if (Log.isDebug()) {
          Log.debug(
              "cfg segment length not match, pn: %s, need: %d, recv: %d", pn, len, segment.length);
        }
        return false;
      }
      // PREFIX_SUFFIX / 2 = 1 skips the leading junk byte, so bytes 1 to 107 are parsed and the
      // trailing byte is ignored.
      return this.parseSeg0(segment, PREFIX_SUFFIX / 2, SEG0_LEN) != null;
    } else if (index == 1) {
      if (segment.length != SEG1_LEN + PREFIX_SUFFIX) {
        if (Log.isDebug()) {
          Log.debug(
              "cfg segment length not match, pn: %s, need: %d, recv: %d", pn, len, segment.length);
        }
        return false;
      }
      return this.parseSeg1(segment, PREFIX_SUFFIX / 2, SEG1_LEN) != null;
    } else if (index == 2) {
      if (segment.length != SEG2_LEN + PREFIX_SUFFIX) {
        if (Log.isDebug()) {
          Log.debug(
              "cfg segment length not match, pn: %s, need: %d, recv: %d",
              pn, SEG2_LEN + PREFIX_SUFFIX, segment.length);
        }
        return false;
      }
      return this.parseSeg2(segment, PREFIX_SUFFIX / 2, SEG2_LEN) != null;
    } else if (index == 3) {
      if (segment.length != SEG3_LEN + PREFIX_SUFFIX) {
        if (Log.isDebug()) {
          Log.debug(
              "cfg segment length not match, pn: %s, need: %d, recv: %d",
              pn, SEG3_LEN + PREFIX_SUFFIX, segment.length);
        }
        return false;
      }
      return this.parseSeg3(segment, PREFIX_SUFFIX / 2, SEG3_LEN) != null;
    } else if (index == 4) {
      if (segment.length != SEG4_LEN + PREFIX_SUFFIX) {
        if (Log.isDebug()) {
          Log.debug(
              "cfg segment length not match, pn: %s, need: %d, recv: %d",
              pn, SEG4_LEN + PREFIX_SUFFIX, segment.length);
        }
        return false;
      }
      return this.parseSeg4(segment, PREFIX_SUFFIX / 2, SEG4_LEN) != null;
    } else if (index == 5) {
      if (segment.length != SEG5_LEN + PREFIX_SUFFIX) {
        if (Log.isDebug()) {
          Log.debug(
              "cfg segment length not match, pn: %s, need: %d, recv: %d",
              pn, SEG5_LEN + PREFIX_SUFFIX, segment.length);
        }
        return false;
      }
      return this.parseSeg5(segment, PREFIX_SUFFIX / 2, SEG5_LEN) != null;
    } else if (index == 6) {
      if (segment.length != SEG6_LEN + PREFIX_SUFFIX) {
        if (Log.isDebug()) {
          Log.debug(
              "cfg segment length not match, pn: %s, need: %d, recv: %d",
              pn, SEG6_LEN + PREFIX_SUFFIX, segment.length);
        }
        return false;
      }
      return this.parseSeg6(segment, PREFIX_SUFFIX / 2, SEG6_LEN) != null;
    } else if (index == 7) {
      if (segment.length != SEG7_LEN + PREFIX_SUFFIX) {
        if (Log.isDebug()) {
          Log.debug(
              "cfg segment length not match, pn: %s, need: %d, recv: %d",
              pn, SEG7_LEN + PREFIX_SUFFIX, segment.length);
        }
        return false;
      }
      return this.parseSeg7(segment, PREFIX_SUFFIX / 2, SEG7_LEN) != null;
    }

    // Reached for any index outside 0 to 7.
    return false;
  }

  /**
   * Copies len bytes starting at pos into a new array, so pos + len must not exceed the segment
   * length, which the caller's length check ensures. Returns null unless len equals the 107-byte
   * size of segment 0; otherwise returns parseUrtuSegment's result for index 0.
   */
  private final UrtuSegmentVal parseSeg0(byte[] segment, int pos, int len) {
    byte[] seg = new byte[len];
    System.arraycopy(segment, pos, seg, 0, seg.length);
    return (len != 73 + 34) ? null : this.parseUrtuSegment(0, seg);
  }

  /**
   * Same scheme as parseSeg0 for index 1; parseSeg1 to parseSeg7 differ only in the expected size
   * and in the index they pass on.
   */
  private final UrtuSegmentVal parseSeg1(byte[] segment, int pos, int len) {
    byte[] seg = new byte[len];
    System.arraycopy(segment, pos, seg, 0, seg.length);
    return (len != 73 + 34) ? null : this.parseUrtuSegment(1, seg);
  }

  private final UrtuSegmentVal parseSeg2(byte[] segment, int pos, int len) {
    byte[] seg = new byte[len];
    System.arraycopy(segment, pos, seg, 0, seg.length);
    return (len != 19 + 16) ? null : this.parseUrtuSegment(2, seg);
  }

  private final UrtuSegmentVal parseSeg3(byte[] segment, int pos, int len) {
    byte[] seg = new byte[len];
    System.arraycopy(segment, pos, seg, 0, seg.length);
    return (len != 102 + 34) ? null : this.parseUrtuSegment(3, seg);
  }

  private final UrtuSegmentVal parseSeg4(byte[] segment, int pos, int len) {
    byte[] seg = new byte[len];
    System.arraycopy(segment, pos, seg, 0, seg.length);
    return (len != 0 + 16) ? null : this.parseUrtuSegment(4, seg);
  }

  private final UrtuSegmentVal parseSeg5(byte[] segment, int pos, int len) {
    byte[] seg = new byte[len];
    System.arraycopy(segment, pos, seg, 0, seg.length);
    return (len != 67 + 34) ? null : this.parseUrtuSegment(5, seg);
  }

  private final UrtuSegmentVal parseSeg6(byte[] segment, int pos, int len) {
    byte[] seg = new byte[len];
    System.arraycopy(segment, pos, seg, 0, seg.length);
    return (len != 1 + 16) ? null : this.parseUrtuSegment(6, seg);
  }

  /**
   * The last segment is 36 bytes, the final block of the datagram that format builds.
   */
  private final UrtuSegmentVal parseSeg7(byte[] segment, int pos, int len) {
    byte[] seg = new byte[len];
    System.arraycopy(segment, pos, seg, 0, seg.length);
    return (len != 2 + 34) ? null : this.parseUrtuSegment(7, seg);
  }

  /**
   * Lays the eight payloads end to end, dropping the first byte of each segment. The offsets are
   * running totals of the payload sizes: 0, 107, 214, 249, 385, 401, 502 and 519, and the last 36
   * bytes end exactly at 555. segments must hold eight arrays in index order, each at least its
   * payload size plus one byte long, or get or System.arraycopy throws.
   */
  @Override
  public byte[] format(ArrayList<byte[]> segments) {

    byte[] datagram = new byte[SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN];

    System.arraycopy(segments.get(0), PREFIX_SUFFIX / 2, datagram, 0, SEG0_LEN);
    System.arraycopy(segments.get(1), PREFIX_SUFFIX / 2, datagram, 73 + 34, SEG1_LEN);
    // 214 = 107 + 107, the end of segments 0 and 1.
    System.arraycopy(segments.get(2), PREFIX_SUFFIX / 2, datagram, 146 + 68, SEG2_LEN);
    System.arraycopy(segments.get(3), PREFIX_SUFFIX / 2, datagram, 181 + 68, SEG3_LEN);
    System.arraycopy(segments.get(4), PREFIX_SUFFIX / 2, datagram, 317 + 68, SEG4_LEN);
    System.arraycopy(segments.get(5), PREFIX_SUFFIX / 2, datagram, 333 + 68, SEG5_LEN);
    System.arraycopy(segments.get(6), PREFIX_SUFFIX / 2, datagram, 434 + 68, SEG6_LEN);
    System.arraycopy(segments.get(7), PREFIX_SUFFIX / 2, datagram, 451 + 68, SEG7_LEN);

    return datagram;
  }

  /**
   * Rejects any datagram whose length is not 555, the size format produces. Otherwise returns the
   * new DevDataUrtu1934_01 only when its parseUrtuSegments reports success; null means failure in
   * both cases.
   */
  @Override
  public DevData parse(byte[] datagram) {

    if (datagram.length != SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN) {
      return null;
    }

    DevDataUrtu1934_01 devData = new DevDataUrtu1934_01(this, datagram);

    return devData.parseUrtuSegments(datagram) ? devData : null;
  }

  /**
   * Dispatches a write by field id to one command builder and returns the raw bytes to send. An
   * unknown id and a builder that returns null both log at error level and yield null. The 24V and
   * 48V battery input ids go to the same builder as the 12V one, so all three produce the same EOD
   * command shape.
   */
  @Override
  public byte[] fieldCtrl(String pn, byte devaddr, String id, byte[] value) {

    byte[] cmds = null;

    if ("cltd_inverter_remote_switch".equals(id)) {
      cmds = ctrl_cltd_inverter_remote_switch(pn, devaddr, id, value);
    } else if ("cltd_set_output_priority".equals(id)) {
      cmds = ctrl_cltd_set_output_priority(pn, devaddr, id, value);
    } else if ("cltd_set_output_mode".equals(id)) {
      cmds = ctrl_cltd_set_output_mode(pn, devaddr, id, value);
    } else if ("cltd_battery_mode".equals(id)) {
      cmds = ctrl_cltd_battery_mode(pn, devaddr, id, value);
    } else if ("cltd_charging_priority".equals(id)) {
      cmds = ctrl_cltd_charging_priority(pn, devaddr, id, value);
    } else if ("cltd_mains_charging_current".equals(id)) {
      cmds = ctrl_cltd_mains_charging_current(pn, devaddr, id, value);
    } else if ("cltd_maximum_charging_current".equals(id)) {
      cmds = ctrl_cltd_maximum_charging_current(pn, devaddr, id, value);
    } else if ("cltd_12Vbattery_input".equals(id)) {
      cmds = ctrl_cltd_12Vbattery_input(pn, devaddr, id, value);
    } else if ("cltd_24Vbattery_input".equals(id)) {
      cmds = ctrl_cltd_12Vbattery_input(pn, devaddr, id, value);
    } else if ("cltd_48Vbattery_input".equals(id)) {
      cmds = ctrl_cltd_12Vbattery_input(pn, devaddr, id, value);
    } else {
      if (Log.isError()) {
        Log.error(
            "unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s",
            pn, devaddr, id, Net.byte2HexStrSpace(value));
      }
      return null;
    }
    if (cmds == null) {
      if (Log.isError()) {
        Log.error(
            "unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s",
            pn, devaddr, id, Net.byte2HexStrSpace(value));
      }
      return null;
    }

    // The debug line prints the incoming value bytes, not the built command.
    if (Log.isDebug()) {
      Log.debug("pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devaddr, id, Net.byte2HexStrSpace(value));
    }
    return cmds;
  }

  /**
   * Accepts exactly four value bytes and frames them as 'E', 'O', 'D', the four bytes, then 0x0D.
   * For example, value "0480" gives EOD0480 plus a carriage return, 8 bytes in all. Any other
   * length returns null, which fieldCtrl logs as unsupported.
   */
  private byte[] ctrl_cltd_12Vbattery_input(String pn, byte devaddr, String id, byte[] value) {

    // 值需要校验范围等

    if (value.length > 3 && value.length <= 4) {
      return new byte[] {(byte) 'E', (byte) 'O', (byte) 'D', value[0], value[1], value[2], value[3], (byte) 0xd};
    }

    return null;
  }

  /**
   * Builds CHGC, a three-character field and 0x0D. Two bytes are padded on the left, so "60"
   * becomes CHGC060. A single byte, or a length other than two or three, returns null; this
   * differs from the mains current builder, which also pads one byte.
   */
  private byte[] ctrl_cltd_maximum_charging_current(String pn, byte devaddr, String id, byte[] value) {

    // 不足三位时前面补 '0'
    if (value.length == 3) {
      return new byte[] {(byte) 'C', (byte) 'H', (byte) 'G', (byte) 'C',
          value[0], value[1], value[2], (byte) 0xd};
    } else if (value.length == 2) {
      return new byte[] {(byte) 'C', (byte) 'H', (byte) 'G', (byte) 'C', (byte) '0',
          value[0], value[1], (byte) 0xd};
    }
    return null;
  }

  /**
   * Builds GCC, a three-character field and 0x0D: "5" becomes GCC005, "30" becomes GCC030, and
   * "120" stays GCC120. An empty or longer value returns null.
   */
  private byte[] ctrl_cltd_mains_charging_current(String pn, byte devaddr, String id, byte[] value) {

    // 不足三位时前面补 '0'
    if (value.length == 3) {
      return new byte[] {(byte) 'G', (byte) 'C', (byte) 'C', value[0], value[1], value[2], (byte) 0xd};
    } else if (value.length == 2) {
      return new byte[] {(byte) 'G', (byte) 'C', (byte) 'C', (byte) '0', value[0], value[1], (byte) 0xd};
    } else if (value.length == 1) {
      return new byte[] {(byte) 'G', (byte) 'C', (byte) 'C', (byte) '0', (byte) '0', value[0], (byte) 0xd};
    }
    return null;
  }

  /**
   * Uses exactly the first two value bytes after CPR and drops any extra bytes. Fewer than two
   * bytes throws ArrayIndexOutOfBoundsException instead of returning null.
   */
  private byte[] ctrl_cltd_charging_priority(String pn, byte devaddr, String id, byte[] value) {

    return new byte[] { (byte) 'C', (byte) 'P', (byte) 'R', value[0], value[1], (byte) 0xd };
  }

  /**
   * Sends TBAT with only the first value byte; an empty value throws
   * ArrayIndexOutOfBoundsException.
   */
  private byte[] ctrl_cltd_battery_mode(String pn, byte devaddr, String id, byte[] value) {

    return new byte[] { (byte) 'T', (byte) 'B', (byte) 'A', (byte) 'T', value[0], (byte) 0xd };
  }

  /**
   * Same two-byte layout as the charging priority builder, with the OPM prefix.
   */
  private byte[] ctrl_cltd_set_output_mode(String pn, byte devaddr, String id, byte[] value) {

    return new byte[] { (byte) 'O', (byte) 'P', (byte) 'M', value[0], value[1], (byte) 0xd };
  }

  /**
   * Same two-byte layout, with the OPR prefix.
   */
  private byte[] ctrl_cltd_set_output_priority(String pn, byte devaddr, String id, byte[] value) {

    return new byte[] { (byte) 'O', (byte) 'P', (byte) 'R', value[0], value[1], (byte) 0xd };
  }

  private byte[] ctrl_cltd_inverter_remote_switch(String pn, byte devaddr, String id, byte[] value) {

    // Both outcomes of the hex-text test for "00" are an empty array, so the result is never null
    // and fieldCtrl returns it as the command.
    return Net.byte2HexStr(value).contains("00") ? new byte[] {} : new byte[] {};
  }

  /**
   * Handles reads the way fieldCtrl handles writes, with the same field ids except the remote
   * switch, which takes the error branch here. The 24V and 48V ids also share the 12V reader, and
   * unknown ids log at error level and return null.
   */
  @Override
  public byte[] ctrlRead(String pn, byte devaddr, String id) {

    byte[] rsp = null;

    if ("cltd_set_output_priority".equals(id)) {
      rsp = read_cltd_set_output_priority(pn, devaddr, id);
    } else if ("cltd_set_output_mode".equals(id)) {
      rsp = read_cltd_set_output_mode(pn, devaddr, id);
    } else if ("cltd_battery_mode".equals(id)) {
      rsp = read_cltd_battery_mode(pn, devaddr, id);
    } else if ("cltd_charging_priority".equals(id)) {
      rsp = read_cltd_charging_priority(pn, devaddr, id);
    } else if ("cltd_mains_charging_current".equals(id)) {
      rsp = read_cltd_mains_charging_current(pn, devaddr, id);
    } else if ("cltd_maximum_charging_current".equals(id)) {
      rsp = read_cltd_maximum_charging_current(pn, devaddr, id);
    } else if ("cltd_12Vbattery_input".equals(id)) {
      rsp = read_cltd_12Vbattery_input(pn, devaddr, id);
    } else if ("cltd_24Vbattery_input".equals(id)) {
      rsp = read_cltd_12Vbattery_input(pn, devaddr, id);
    } else if ("cltd_48Vbattery_input".equals(id)) {
      rsp = read_cltd_12Vbattery_input(pn, devaddr, id);
    } else {
      if (Log.isError()) {
        Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, devaddr, id);
      }
      return null;
    }
    if (rsp == null) {
      if (Log.isError()) {
        Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, devaddr, id);
      }
      return null;
    }
    return rsp;
  }

  /**
   * Each read helper returns a new empty array and never null, so the null check in ctrlRead does
   * not fire for a supported id.
   */
  private byte[] read_cltd_set_output_priority(String pn, byte devaddr, String id) {

    byte[] cmds = new byte[] {};

    return cmds;
  }

  private byte[] read_cltd_set_output_mode(String pn, byte devaddr, String id) {

    byte[] cmds = new byte[] {};

    return cmds;
  }

  private byte[] read_cltd_battery_mode(String pn, byte devaddr, String id) {

    byte[] cmds = new byte[] {};

    return cmds;
  }

  private byte[] read_cltd_charging_priority(String pn, byte devaddr, String id) {

    byte[] cmds = new byte[] {};

    return cmds;
  }

  private byte[] read_cltd_mains_charging_current(String pn, byte devaddr, String id) {

    byte[] cmds = new byte[] {};

    return cmds;
  }

  private byte[] read_cltd_maximum_charging_current(String pn, byte devaddr, String id) {

    byte[] cmds = new byte[] {};

    return cmds;
  }

  /**
   * Serves the 12V, 24V and 48V battery input ids alike.
   */
  private byte[] read_cltd_12Vbattery_input(String pn, byte devaddr, String id) {

    byte[] cmds = new byte[] {};

    return cmds;
  }
}

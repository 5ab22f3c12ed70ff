/*
 * Converts between a device's framed replies and commands and the segment data model that DevUrtu
 * provides. Incoming frames are checked per segment index by checkFormat4Segment: first length,
 * then CRC via checkCrc, then the inner payload via parseUrtuSegment. format removes each frame's
 * leading byte and joins the six payloads in index order, and parse turns that 276-byte block into
 * a DevData. Write commands are picked by id in fieldCtrl or fieldCtrls, and read commands in
 * ctrlRead. Each builder lays out ASCII bytes, a CR terminator and two CRC slots that fillCrc
 * fills, using the same CRC byte rule that checkCrc applies.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;
import java.util.List;

import misc.Crypto;
import misc.Log;
import misc.Net;

public class DevUrtu097Esanke_01 extends DevUrtu {
    /**
     * Bytes around each payload: one leading byte plus three trailing bytes, of which checkCrc
     * reads the first two as the CRC. A frame is therefore its payload length plus 4, e.g. 36 + 4
     * = 40 for segment 2.
     */
    private static final int PREFIX_SUFFIX = 4;
    /**
     * Payload lengths per segment. Their sum, 276, is the block size that format builds and parse
     * requires. SEG6_LEN serves segment index 4 and SEG9_LEN serves segment index 5.
     */
    private static final int SEG0_LEN = 106;
    private static final int SEG1_LEN = 105;
    private static final int SEG2_LEN = 36;
    private static final int SEG3_LEN = 14;
    private static final int SEG6_LEN = 14;
    private static final int SEG9_LEN = 1;

    @Override
    public ArrayList<byte[]> datFetchCmds(String pn, byte devaddr) {
        // Six entries, one for each segment index 0 to 5 that checkFormat4Segment and format
        // handle.
        ArrayList<byte[]> cmds = new ArrayList<byte[]>();
        cmds.add(new byte[] {});
        cmds.add(new byte[] {});
        cmds.add(new byte[] {});
        cmds.add(new byte[] {});
        cmds.add(new byte[] {});
        cmds.add(new byte[] {});
        return cmds;
    }

    @Override
    public boolean checkFormat4Segment(String pn, int segIndex, byte[] dat) {
        // Each branch checks the frame length first (segment 0 only against a minimum), then the
        // CRC, then parses the payload. Any failure returns false.
        if (segIndex == 0) {
            // Only a minimum is checked here, but parseSeg0 returns null unless dat.length - 4
            // equals 106. In effect only 110-byte frames pass; a 111-byte frame gives 107 and
            // fails after the copy.
            if (dat.length < 110) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d",
                            pn, 110, dat.length);
                }
                return false;
            } else {
                // The CRC runs only after the length check, so checkCrc always gets an array long
                // enough for its dat.length - 3 reads.
                if (!checkCrc(dat)) {
                    if (Log.isDebug()) {
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s",
                                pn, Net.byte2HexStrSpace(dat));
                    }
                    return false;
                }
                // Payload starts after the one leading byte and excludes the four framing bytes,
                // e.g. 110 - 4 = 106.
                return parseSeg0(dat, 1, dat.length - PREFIX_SUFFIX) != null;
            }
        } else if (segIndex == 1) {
            if (dat.length != 109) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d",
                            pn, 109, dat.length);
                }
                return false;
            } else {
                if (!checkCrc(dat)) {
                    if (Log.isDebug()) {
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s",
                                pn, Net.byte2HexStrSpace(dat));
                    }
                    return false;
                }
                // SEG1_LEN is passed directly, since the exact length 109 already guarantees 1 +
                // 105 + 3.
                return parseSeg1(dat, 1, SEG1_LEN) != null;
            }
        } else if (segIndex == 2) {
            if (dat.length != 40) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d",
                            pn, 40, dat.length);
                }
                return false;
            } else {
                if (!checkCrc(dat)) {
                    if (Log.isDebug()) {
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s",
                                pn, Net.byte2HexStrSpace(dat));
                    }
                    return false;
                }
                // 40 - 4 = 36, the only length parseSeg2 accepts.
                return parseSeg2(dat, 1, dat.length - PREFIX_SUFFIX) != null;
            }
        } else if (segIndex == 3) {
            if (dat.length != 18) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d",
                            pn, 18, dat.length);
                }
                return false;
            } else {
                if (!checkCrc(dat)) {
                    if (Log.isDebug()) {
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s",
                                pn, Net.byte2HexStrSpace(dat));
                    }
                    return false;
                }
                // 18 - 4 = 14, matching SEG3_LEN.
                return parseSeg3(dat, 1, dat.length - PREFIX_SUFFIX) != null;
            }
        } else if (segIndex == 4) {
            if (dat.length != 18) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d",
                            pn, 18, dat.length);
                }
                return false;
            } else {
                if (!checkCrc(dat)) {
                    if (Log.isDebug()) {
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s",
                                pn, Net.byte2HexStrSpace(dat));
                    }
                    return false;
                }
                // Segment index 4 goes through parseSeg6, which hands its copy to parseUrtuSegment
                // as index 4. The frame is 18 = 1 + 14 + 3.
                return parseSeg6(dat, 1, SEG6_LEN) != null;
            }
        } else if (segIndex == 5) {
            // A 5-byte frame holds one leading byte, a single payload byte and three trailing
            // bytes.
            if (dat.length != 5) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d",
                            pn, 5, dat.length);
                }
                return false;
            } else {
                if (!checkCrc(dat)) {
                    if (Log.isDebug()) {
                        Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s",
                                pn, Net.byte2HexStrSpace(dat));
                    }
                    return false;
                }
                if (parseSeg9(dat, 1, SEG9_LEN) != null) {
                    return true;
                }
            }
        }
        // Reached for a segIndex outside 0 to 5, or when the segment 5 payload fails to parse.
        return false;
    }

    /**
     * Each parseSegN copies len bytes from offset, then returns null unless len equals its segment
     * constant. Otherwise it passes the copy to parseUrtuSegment with the segment index. The copy
     * happens before the check, so a wrong len still copies.
     */
    private final UrtuSegmentVal parseSeg0(byte[] dat, int offset, int len) {
        byte[] seg = new byte[len];
        System.arraycopy(dat, offset, seg, 0, seg.length);
        return len != SEG0_LEN ? null : parseUrtuSegment(0, seg);
    }

    private final UrtuSegmentVal parseSeg1(byte[] dat, int offset, int len) {
        byte[] seg = new byte[len];
        System.arraycopy(dat, offset, seg, 0, seg.length);
        return len != SEG1_LEN ? null : parseUrtuSegment(1, seg);
    }

    private final UrtuSegmentVal parseSeg2(byte[] dat, int offset, int len) {
        byte[] seg = new byte[len];
        System.arraycopy(dat, offset, seg, 0, seg.length);
        return len != SEG2_LEN ? null : parseUrtuSegment(2, seg);
    }

    private final UrtuSegmentVal parseSeg3(byte[] dat, int offset, int len) {
        byte[] seg = new byte[len];
        System.arraycopy(dat, offset, seg, 0, seg.length);
        return len != SEG3_LEN ? null : parseUrtuSegment(3, seg);
    }

    private final UrtuSegmentVal parseSeg6(byte[] dat, int offset, int len) {
        byte[] seg = new byte[len];
        System.arraycopy(dat, offset, seg, 0, seg.length);
        // Uses segment index 4, matching its position in checkFormat4Segment.
        return len != SEG6_LEN ? null : parseUrtuSegment(4, seg);
    }

    private final UrtuSegmentVal parseSeg9(byte[] dat, int offset, int len) {
        byte[] seg = new byte[len];
        System.arraycopy(dat, offset, seg, 0, seg.length);
        // Uses segment index 5 for the one-byte final payload.
        return len != SEG9_LEN ? null : parseUrtuSegment(5, seg);
    }

    @Override
    public byte[] format(ArrayList<byte[]> frames) {
        int pos = 0;
        // 106 + 105 + 36 + 14 + 14 + 1 = 276 bytes.
        byte[] dat = new byte[SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG6_LEN + SEG9_LEN];
        // frames must be in segment order 0 to 5, each holding at least 1 + its payload length
        // bytes. Byte 0 of each frame is skipped. The payloads land at offsets 0, 106, 211, 247,
        // 261 and 275.
        System.arraycopy(frames.get(0), 1, dat, pos, SEG0_LEN);
        pos += SEG0_LEN;
        System.arraycopy(frames.get(1), 1, dat, pos, SEG1_LEN);
        pos += SEG1_LEN;
        System.arraycopy(frames.get(2), 1, dat, pos, SEG2_LEN);
        pos += SEG2_LEN;
        System.arraycopy(frames.get(3), 1, dat, pos, SEG3_LEN);
        pos += SEG3_LEN;
        System.arraycopy(frames.get(4), 1, dat, pos, SEG6_LEN);
        pos += SEG6_LEN;
        System.arraycopy(frames.get(5), 1, dat, pos, SEG9_LEN);
        return dat;
    }

    @Override
    public DevData parse(byte[] dat) {
        // Only a 276-byte block, the shape format produces, is accepted. Any other length returns
        // null before any parsing.
        if (dat.length != SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG6_LEN + SEG9_LEN) {
            return null;
        }
        DevDataUrtu0951sanke d = new DevDataUrtu0951sanke(this, dat);
        // A failed parseUrtuSegments yields null, so callers get either a fully parsed DevData or
        // nothing.
        if (d.parseUrtuSegments(dat)) {
            return d;
        }
        return null;
    }

    public final boolean checkCrc(byte[] dat) {
        // The CRC covers every byte except the last three. For a 40-byte frame it covers bytes 0
        // to 36, the stored value sits at 37 and 38, and byte 39 is ignored.
        byte[] crc = Net.short2byte(Crypto.crc16(dat, 0, dat.length - 3));
        // CRC bytes that collide with '(', CR or LF are sent incremented by one
        for (int i = 0; i < crc.length; i++) {
            // The cast sign-extends, but all three matched values are below 0x80, so only those
            // exact bytes change. For example, a 0x0D CRC byte is compared as 0x0E.
            final int j = (int) crc[i];
            if (j == 0x28 || j == 0x0D || j == 0x0A) {
                crc[i] = (byte) (j + 1);
            }
        }
        // Both sides go through Net.byte2short, so the comparison holds whatever byte order
        // Net.short2byte uses.
        return Net.byte2short(dat, dat.length - 3) == Net.byte2short(crc, 0);
    }

    /**
     * Writes into the given array and returns it. Callers leave the two bytes at length-3 and
     * length-2 for the CRC and put the terminator at length-1. The CRC is computed only over bytes
     * before length-3, so the empty slots do not affect it.
     */
    public static final byte[] fillCrc(byte[] dat) {
        byte[] crc;
        crc = Net.short2byte(Crypto.crc16(dat, 0, dat.length - 3));
        // CRC bytes that collide with '(', CR or LF are sent incremented by one
        for (int i = 0; i < crc.length; i++) {
            final int j = (int) crc[i];
            if (j == 0x28 || j == 0x0D || j == 0x0A) {
                crc[i] = (byte) (j + 1);
            }
        }
        // Overwrites exactly the two CRC slots and leaves the final terminator byte as it was.
        System.arraycopy(crc, 0, dat, dat.length - 3, 2);
        return dat;
    }

    @Override
    public byte[] fieldCtrl(String pn, byte devaddr, String id, byte[] cmd) {
        // An id not listed leaves ctrl null, which is logged as an error and returned to the
        // caller.
        byte[] ctrl = null;
        if ("bse_output_source_priority".equals(id)) {
            ctrl = ctrl_bse_output_source_priority(pn, devaddr, id, cmd);
        } else if ("bat_battery_type".equals(id)) {
            ctrl = ctrl_bat_battery_type(pn, devaddr, id, cmd);
        } else if ("gd_bse_output_frequency".equals(id)) {
            ctrl = ctrl_gd_bse_output_frequency(pn, devaddr, id, cmd);
        } else if ("bat_max_charging_current".equals(id)) {
            ctrl = ctrl_bat_max_charging_current(pn, devaddr, id, cmd);
        } else if ("bat_ac_charging_current".equals(id)) {
            ctrl = ctrl_bat_ac_charging_current(pn, devaddr, id, cmd);
        } else if ("bat_battery_cut_off_voltage".equals(id)) {
            ctrl = ctrl_bat_battery_cut_off_voltage(pn, devaddr, id, cmd);
        } else if ("bat_charging_bulk_voltage".equals(id)) {
            ctrl = ctrl_bat_charging_bulk_voltage(pn, devaddr, id, cmd);
        } else if ("bat_charging_float_voltage".equals(id)) {
            ctrl = ctrl_bat_charging_float_voltage(pn, devaddr, id, cmd);
        } else if ("bat_restore_default_settings".equals(id)) {
            ctrl = ctrl_bat_restore_default_settings(pn, devaddr, id, cmd);
        }
        if (ctrl == null) {
            if (Log.isError()) {
                Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s",
                        pn, devaddr, id, Net.byte2HexStrSpace(cmd));
            }
        } else {
            if (Log.isDebug()) {
                Log.debug("pn: %s, devaddr: %d, id: %s, cmd: %s",
                        pn, devaddr, id, Net.byte2HexStrSpace(cmd));
            }
        }
        return ctrl;
    }

    @Override
    public List<byte[]> fieldCtrls(String pn, byte devaddr, String id, byte[] cmd) {
        // Only bat_charging_source_cmds builds several frames; every other id returns null with an
        // error log.
        List<byte[]> cmds = null;
        if ("bat_charging_source_cmds".equals(id)) {
            cmds = ctrl_bat_charging_source_cmds(pn, devaddr, id, cmd);
            if (cmds == null) {
                if (Log.isError()) {
                    Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s",
                            pn, devaddr, id, Net.byte2HexStrSpace(cmd));
                }
            } else {
                if (Log.isDebug()) {
                    Log.debug("pn: %s, devaddr: %d, id: %s, cmd: %s",
                            pn, devaddr, id, Net.byte2HexStrSpace(cmd));
                }
            }
        } else {
            if (Log.isError()) {
                Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s",
                        pn, devaddr, id, Net.byte2HexStrSpace(cmd));
            }
        }
        return cmds;
    }

    /**
     * Builds two frames in this order: one from a fixed hex string, then a PCP frame carrying two
     * value bytes. val must hold at least two bytes.
     */
    private List<byte[]> ctrl_bat_charging_source_cmds(String pn, byte devaddr, String id, byte[] val) {
        List<byte[]> cmds = new ArrayList<byte[]>();
        byte[] dat1 = Net.hex2bytesSpace("");
        fillCrc(dat1);
        cmds.add(dat1);
        // 8 bytes: "PCP" at 0 to 2, the value at 3 and 4, the CRC at 5 and 6, and CR at 7. The CRC
        // covers only the five text bytes.
        byte[] dat2 = new byte[8];
        int pos = 0;
        dat2[pos++] = 'P';
        dat2[pos++] = 'C';
        dat2[pos++] = 'P';
        dat2[pos++] = val[0];
        dat2[pos++] = val[1];
        dat2[dat2.length - 1] = 0x0D;
        fillCrc(dat2);
        cmds.add(dat2);
        return cmds;
    }

    private byte[] ctrl_bse_output_source_priority(String pn, byte devaddr, String id, byte[] val) {
        // Same 8-byte layout as the PCP frame but with "POP". A val shorter than two bytes throws
        // ArrayIndexOutOfBoundsException.
        byte[] dat2 = new byte[8];
        int pos = 0;
        dat2[pos++] = 'P';
        dat2[pos++] = 'O';
        dat2[pos++] = 'P';
        dat2[pos++] = val[0];
        dat2[pos++] = val[1];
        dat2[dat2.length - 1] = 0x0D;
        fillCrc(dat2);
        return dat2;
    }

    private byte[] ctrl_bat_battery_type(String pn, byte devaddr, String id, byte[] val) {
        // Same 8-byte layout with "PBT" and two value bytes.
        byte[] dat2 = new byte[8];
        int pos = 0;
        dat2[pos++] = 'P';
        dat2[pos++] = 'B';
        dat2[pos++] = 'T';
        dat2[pos++] = val[0];
        dat2[pos++] = val[1];
        dat2[dat2.length - 1] = 0x0D;
        fillCrc(dat2);
        return dat2;
    }

    private byte[] ctrl_gd_bse_output_frequency(String pn, byte devaddr, String id, byte[] val) {
        // 6 bytes: 'F', two value bytes, the CRC at 3 and 4, and CR at 5.
        byte[] dat2 = new byte[6];
        int pos = 0;
        dat2[pos++] = 'F';
        dat2[pos++] = val[0];
        dat2[pos++] = val[1];
        dat2[dat2.length - 1] = 0x0D;
        fillCrc(dat2);
        return dat2;
    }

    private byte[] ctrl_bat_max_charging_current(String pn, byte devaddr, String id, byte[] val) {
        // The value is ASCII text of 2 to 4 bytes. Any other length returns null, which fieldCtrl
        // logs as unsupported.
        if (val.length < 2 || val.length > 4) {
            return null;
        }
        byte[] dat2 = null;
        int pos = 0;
        // A two-byte value is left-padded with '0', so the text is nine bytes either way. For
        // example, "30" becomes "MNCHGC030", with the CRC at 9 and 10 and CR at 11.
        if (val.length == 2) {
            dat2 = new byte[12];
            dat2[pos++] = 'M';
            dat2[pos++] = 'N';
            dat2[pos++] = 'C';
            dat2[pos++] = 'H';
            dat2[pos++] = 'G';
            dat2[pos++] = 'C';
            dat2[pos++] = '0';
            dat2[pos++] = val[0];
            dat2[pos++] = val[1];
            // These increments only step over the CRC slots; pos is not read afterwards, and
            // fillCrc fills those bytes.
            pos++;
            pos++;
            dat2[dat2.length - 1] = 0x0D;
        } else if (val.length == 3) {
            // A three-byte value such as "120" gives "MNCHGC120" in the same 12-byte frame.
            dat2 = new byte[12];
            dat2[pos++] = 'M';
            dat2[pos++] = 'N';
            dat2[pos++] = 'C';
            dat2[pos++] = 'H';
            dat2[pos++] = 'G';
            dat2[pos++] = 'C';
            dat2[pos++] = val[0];
            dat2[pos++] = val[1];
            dat2[pos++] = val[2];
            pos++;
            dat2[dat2.length - 1] = 0x0D;
        } else {
            // Four value bytes make ten text bytes, so the frame grows to 13, with the CRC at 10
            // and 11 and CR at 12.
            dat2 = new byte[13];
            dat2[pos++] = 'M';
            dat2[pos++] = 'N';
            dat2[pos++] = 'C';
            dat2[pos++] = 'H';
            dat2[pos++] = 'G';
            dat2[pos++] = 'C';
            dat2[pos++] = val[0];
            dat2[pos++] = val[1];
            dat2[pos++] = val[2];
            dat2[pos++] = val[3];
            pos++;
            dat2[dat2.length - 1] = 0x0D;
        }
        fillCrc(dat2);
        return dat2;
    }

    /**
     * Builds the same three size cases as the max charging current command, but with the "MUCHGC"
     * prefix.
     */
    private byte[] ctrl_bat_ac_charging_current(String pn, byte devaddr, String id, byte[] val) {
        if (val.length < 2 || val.length > 4) {
            return null;
        }
        byte[] dat2 = null;
        int pos = 0;
        if (val.length == 2) {
            dat2 = new byte[12];
            dat2[pos++] = 'M';
            dat2[pos++] = 'U';
            dat2[pos++] = 'C';
            dat2[pos++] = 'H';
            dat2[pos++] = 'G';
            dat2[pos++] = 'C';
            dat2[pos++] = '0';
            dat2[pos++] = val[0];
            dat2[pos++] = val[1];
            pos++;
            pos++;
            dat2[dat2.length - 1] = 0x0D;
        } else if (val.length == 3) {
            dat2 = new byte[12];
            dat2[pos++] = 'M';
            dat2[pos++] = 'U';
            dat2[pos++] = 'C';
            dat2[pos++] = 'H';
            dat2[pos++] = 'G';
            dat2[pos++] = 'C';
            dat2[pos++] = val[0];
            dat2[pos++] = val[1];
            dat2[pos++] = val[2];
            pos++;
            dat2[dat2.length - 1] = 0x0D;
        } else {
            dat2 = new byte[13];
            dat2[pos++] = 'M';
            dat2[pos++] = 'U';
            dat2[pos++] = 'C';
            dat2[pos++] = 'H';
            dat2[pos++] = 'G';
            dat2[pos++] = 'C';
            dat2[pos++] = val[0];
            dat2[pos++] = val[1];
            dat2[pos++] = val[2];
            dat2[pos++] = val[3];
            pos++;
            dat2[dat2.length - 1] = 0x0D;
        }
        fillCrc(dat2);
        return dat2;
    }

    private byte[] ctrl_bat_battery_cut_off_voltage(String pn, byte devaddr, String id, byte[] val) {
        // The value is ASCII text of 2 to 4 bytes; other lengths return null.
        if (val.length < 2 || val.length > 4) {
            return null;
        }
        byte[] dat2 = null;
        int pos = 0;
        // For two- or three-byte values the frame gets val[0] and val[1] followed by ".0". For
        // example, "42" gives "PSDV42.0", with the CRC at 8 and 9 and CR at 10.
        if (val.length == 2 || val.length == 3) {
            dat2 = new byte[11];
            dat2[pos++] = 'P';
            dat2[pos++] = 'S';
            dat2[pos++] = 'D';
            dat2[pos++] = 'V';
            dat2[pos++] = val[0];
            dat2[pos++] = val[1];
            dat2[pos++] = '.';
            dat2[pos++] = '0';
            pos++;
            pos++;
            pos++;
            dat2[dat2.length - 1] = 0x0D;
        }
        else if (val.length == 4) {
            // A four-byte value is copied verbatim. For example, "48.5" gives "PSDV48.5" in the
            // same 11-byte frame.
            dat2 = new byte[11];
            dat2[pos++] = 'P';
            dat2[pos++] = 'S';
            dat2[pos++] = 'D';
            dat2[pos++] = 'V';
            dat2[pos++] = val[0];
            dat2[pos++] = val[1];
            dat2[pos++] = val[2];
            dat2[pos++] = val[3];
            pos++;
            dat2[dat2.length - 1] = 0x0D;
        } else {
            return null;
        }
        fillCrc(dat2);
        return dat2;
    }

    private byte[] ctrl_bat_charging_bulk_voltage(String pn, byte devaddr, String id, byte[] val) {
        // Same 2-to-4-byte rule; other lengths return null.
        if (val.length < 2 || val.length > 4) {
            return null;
        }
        byte[] dat2 = null;
        int pos = 0;
        // Same layout as the cut-off voltage frame with "PCVV". For example, "56" gives
        // "PCVV56.0".
        if (val.length == 2 || val.length == 3) {
            dat2 = new byte[11];
            dat2[pos++] = 'P';
            dat2[pos++] = 'C';
            dat2[pos++] = 'V';
            dat2[pos++] = 'V';
            dat2[pos++] = val[0];
            dat2[pos++] = val[1];
            dat2[pos++] = '.';
            dat2[pos++] = '0';
            pos++;
            pos++;
            pos++;
            dat2[dat2.length - 1] = 0x0D;
        }
        else if (val.length == 4) {
            // A four-byte value such as "56.4" is copied as is after "PCVV".
            dat2 = new byte[11];
            dat2[pos++] = 'P';
            dat2[pos++] = 'C';
            dat2[pos++] = 'V';
            dat2[pos++] = 'V';
            dat2[pos++] = val[0];
            dat2[pos++] = val[1];
            dat2[pos++] = val[2];
            dat2[pos++] = val[3];
            pos++;
            dat2[dat2.length - 1] = 0x0D;
        } else {
            return null;
        }
        fillCrc(dat2);
        return dat2;
    }

    private byte[] ctrl_bat_charging_float_voltage(String pn, byte devaddr, String id, byte[] val) {
        // Same 2-to-4-byte rule as the other voltage commands.
        if (val.length < 2 || val.length > 4) {
            return null;
        }
        byte[] dat2 = null;
        int pos = 0;
        // Same layout with "PBFT". For example, "54" gives "PBFT54.0".
        if (val.length == 2 || val.length == 3) {
            dat2 = new byte[11];
            dat2[pos++] = 'P';
            dat2[pos++] = 'B';
            dat2[pos++] = 'F';
            dat2[pos++] = 'T';
            dat2[pos++] = val[0];
            dat2[pos++] = val[1];
            dat2[pos++] = '.';
            dat2[pos++] = '0';
            pos++;
            pos++;
            pos++;
            dat2[dat2.length - 1] = 0x0D;
        }
        else if (val.length == 4) {
            // A four-byte value follows "PBFT" unchanged in the 11-byte frame.
            dat2 = new byte[11];
            dat2[pos++] = 'P';
            dat2[pos++] = 'B';
            dat2[pos++] = 'F';
            dat2[pos++] = 'T';
            dat2[pos++] = val[0];
            dat2[pos++] = val[1];
            dat2[pos++] = val[2];
            dat2[pos++] = val[3];
            pos++;
            dat2[dat2.length - 1] = 0x0D;
        } else {
            return null;
        }
        fillCrc(dat2);
        return dat2;
    }

    private byte[] ctrl_bat_restore_default_settings(String pn, byte devaddr, String id, byte[] val) {
        // 5 bytes: "PF", the CRC at 2 and 3, and CR at 4. val is never read, so an empty array
        // works.
        byte[] dat2 = new byte[5];
        int pos = 0;
        dat2[pos++] = 'P';
        dat2[pos++] = 'F';
        pos++;
        pos++;
        dat2[dat2.length - 1] = 0x0D;
        fillCrc(dat2);
        return dat2;
    }

    @Override
    public byte[] ctrlRead(String pn, byte devaddr, String id) {
        // Every supported id maps to the same QPIRI query frame. bat_restore_default_settings has
        // no read entry and so returns null with an error log.
        byte[] ctrl = null;
        if ("bse_output_source_priority".equals(id)) {
            ctrl = read_bse_output_source_priority(pn, devaddr, id);
        } else if ("bat_charging_source_cmds".equals(id)) {
            ctrl = read_bat_charging_source_cmds(pn, devaddr, id);
        } else if ("bat_battery_type".equals(id)) {
            ctrl = read_bat_battery_type(pn, devaddr, id);
        } else if ("gd_bse_output_frequency".equals(id)) {
            ctrl = read_gd_bse_output_frequency(pn, devaddr, id);
        } else if ("bat_max_charging_current".equals(id)) {
            ctrl = read_bat_max_charging_current(pn, devaddr, id);
        } else if ("bat_ac_charging_current".equals(id)) {
            ctrl = read_bat_ac_charging_current(pn, devaddr, id);
        } else if ("bat_battery_cut_off_voltage".equals(id)) {
            ctrl = read_bat_battery_cut_off_voltage(pn, devaddr, id);
        } else if ("bat_charging_bulk_voltage".equals(id)) {
            ctrl = read_bat_charging_bulk_voltage(pn, devaddr, id);
        } else if ("bat_charging_float_voltage".equals(id)) {
            ctrl = read_bat_charging_float_voltage(pn, devaddr, id);
        }
        if (ctrl == null) {
            if (Log.isError()) {
                Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s",
                        pn, devaddr, id);
            }
        } else {
            if (Log.isDebug()) {
                Log.debug("pn: %s, devaddr: %d, id: %s",
                        pn, devaddr, id);
            }
        }
        return ctrl;
    }

    private byte[] read_bse_output_source_priority(String pn, byte devaddr, String id) {
        // 8 bytes: "QPIRI" at 0 to 4. pos += 2 skips the CRC slots at 5 and 6, CR (13) goes at 7,
        // and fillCrc then computes over the five letters.
        byte[] cmd = new byte[8];
        int pos = 0;
        cmd[pos++] = 'Q';
        cmd[pos++] = 'P';
        cmd[pos++] = 'I';
        cmd[pos++] = 'R';
        cmd[pos++] = 'I';

        pos += 2;
        cmd[pos++] = 13;
        fillCrc(cmd);
        return cmd;
    }

    private byte[] read_bat_charging_source_cmds(String pn, byte devaddr, String id) {
        // Builds the same QPIRI frame as read_bse_output_source_priority.
        byte[] cmd = new byte[8];
        int pos = 0;
        cmd[pos++] = 'Q';
        cmd[pos++] = 'P';
        cmd[pos++] = 'I';
        cmd[pos++] = 'R';
        cmd[pos++] = 'I';

        pos += 2;
        cmd[pos++] = 13;
        fillCrc(cmd);
        return cmd;
    }

    private byte[] read_bat_battery_type(String pn, byte devaddr, String id) {
        // Same QPIRI frame as the other read builders.
        byte[] cmd = new byte[8];
        int pos = 0;
        cmd[pos++] = 'Q';
        cmd[pos++] = 'P';
        cmd[pos++] = 'I';
        cmd[pos++] = 'R';
        cmd[pos++] = 'I';

        pos += 2;
        cmd[pos++] = 13;
        fillCrc(cmd);
        return cmd;
    }

    private byte[] read_gd_bse_output_frequency(String pn, byte devaddr, String id) {
        // Same QPIRI frame; no command specific to frequency is sent.
        byte[] cmd = new byte[8];
        int pos = 0;
        cmd[pos++] = 'Q';
        cmd[pos++] = 'P';
        cmd[pos++] = 'I';
        cmd[pos++] = 'R';
        cmd[pos++] = 'I';

        pos += 2;
        cmd[pos++] = 13;
        fillCrc(cmd);
        return cmd;
    }

    private byte[] read_bat_max_charging_current(String pn, byte devaddr, String id) {
        // Same QPIRI frame as the other read builders.
        byte[] cmd = new byte[8];
        int pos = 0;
        cmd[pos++] = 'Q';
        cmd[pos++] = 'P';
        cmd[pos++] = 'I';
        cmd[pos++] = 'R';
        cmd[pos++] = 'I';

        pos += 2;
        cmd[pos++] = 13;
        fillCrc(cmd);
        return cmd;
    }

    private byte[] read_bat_ac_charging_current(String pn, byte devaddr, String id) {
        // Same QPIRI frame as the other read builders.
        byte[] cmd = new byte[8];
        int pos = 0;
        cmd[pos++] = 'Q';
        cmd[pos++] = 'P';
        cmd[pos++] = 'I';
        cmd[pos++] = 'R';
        cmd[pos++] = 'I';

        pos += 2;
        cmd[pos++] = 13;
        fillCrc(cmd);
        return cmd;
    }

    private byte[] read_bat_battery_cut_off_voltage(String pn, byte devaddr, String id) {
        // Same QPIRI frame as the other read builders.
        byte[] cmd = new byte[8];
        int pos = 0;
        cmd[pos++] = 'Q';
        cmd[pos++] = 'P';
        cmd[pos++] = 'I';
        cmd[pos++] = 'R';
        cmd[pos++] = 'I';

        pos += 2;
        cmd[pos++] = 13;
        fillCrc(cmd);
        return cmd;
    }

    private byte[] read_bat_charging_bulk_voltage(String pn, byte devaddr, String id) {
        // Same QPIRI frame as the other read builders.
        byte[] cmd = new byte[8];
        int pos = 0;
        cmd[pos++] = 'Q';
        cmd[pos++] = 'P';
        cmd[pos++] = 'I';
        cmd[pos++] = 'R';
        cmd[pos++] = 'I';

        pos += 2;
        cmd[pos++] = 13;
        fillCrc(cmd);
        return cmd;
    }

    private byte[] read_bat_charging_float_voltage(String pn, byte devaddr, String id) {
        // Same QPIRI frame as the other read builders.
        byte[] cmd = new byte[8];
        int pos = 0;
        cmd[pos++] = 'Q';
        cmd[pos++] = 'P';
        cmd[pos++] = 'I';
        cmd[pos++] = 'R';
        cmd[pos++] = 'I';

        pos += 2;
        cmd[pos++] = 13;
        fillCrc(cmd);
        return cmd;
    }

    @Override
    public int getCrcVal() {
        // 3 matches the trailing bytes that checkCrc and fillCrc leave out of the checksum through
        // dat.length - 3.
        return 3;
    }
}

/*
 * Checks, joins and parses a fixed configuration block of fifteen segments for one device type,
 * and builds control command bytes from field names. checkFormat4Segment tests each received
 * fragment against its payload length plus two framing bytes, then passes the payload through a
 * per-index parseSeg method to the inherited parseUrtuSegment. format drops the leading framing
 * byte of each of the fifteen fragments and joins the payloads into one 631-byte body. parse
 * accepts only a body of exactly that length and hands field extraction to DevDataUrtu09CA.
 * fieldCtrl and ctrlRead map field identifiers to builder methods, and they log and return null
 * for unknown names or rejected values.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Log;
import misc.Net;

public class DevUrtu09CA extends DevUrtu {
    /**
     * Payload lengths for segment indices 0 to 14. Their sum,
     * 45+20+1+16+29+75+25+17+103+88+17+19+36+4+136 = 631, is the body size built by format and
     * required by parse. Changing one length moves every later offset in format and changes that
     * total.
     */
    private static final int SEG0_LEN = 45;
    private static final int SEG1_LEN = 20;
    private static final int SEG2_LEN = 1;
    private static final int SEG3_LEN = 16;
    private static final int SEG4_LEN = 29;
    private static final int SEG5_LEN = 75;
    private static final int SEG6_LEN = 25;
    private static final int SEG7_LEN = 17;
    private static final int SEG8_LEN = 103;
    private static final int SEG9_LEN = 88;
    private static final int SEG10_LEN = 17;
    private static final int SEG11_LEN = 19;
    private static final int SEG12_LEN = 36;
    private static final int SEG13_LEN = 4;
    private static final int SEG14_LEN = 136;
    /**
     * Each fragment carries one byte before its payload and one after it. Segment 0 therefore
     * arrives as 47 bytes, with the payload at indices 1 through 45. Neither framing byte is
     * inspected in this class.
     */
    private static final int PREFIX_SUFFIX = 2;

    /**
     * Returns fifteen entries in segment order 0 to 14, the same count that checkFormat4Segment
     * accepts and format reads. Each entry is a new empty array, and pn and devAddr are not used.
     */
    @Override
    public ArrayList<byte[]> datFetchCmds(String pn, byte devAddr) {
        ArrayList<byte[]> cmds;
        cmds = new ArrayList<>();
        cmds.add(new byte[] {});
        cmds.add(new byte[] {});
        cmds.add(new byte[] {});
        cmds.add(new byte[] {});
        cmds.add(new byte[] {});
        cmds.add(new byte[] {});
        cmds.add(new byte[] {});
        cmds.add(new byte[] {});
        cmds.add(new byte[] {});
        cmds.add(new byte[] {});
        cmds.add(new byte[] {});
        cmds.add(new byte[] {});
        cmds.add(new byte[] {});
        cmds.add(new byte[] {});
        cmds.add(new byte[] {});
        return cmds;
    }

    /**
     * Each index runs two checks in order: the exact fragment length, then a parse of the payload.
     * A length mismatch is logged at debug level with the needed and received sizes. A parse
     * failure returns false without logging. Any index outside 0 to 14, including a negative one,
     * falls through to false. For example, index 8 needs 103 + 2 = 105 bytes, so a 104-byte
     * fragment fails at the first check.
     */
    @Override
    public boolean checkFormat4Segment(String pn, int segIndex, byte[] fragment) {
        if (segIndex == 0) {
            if (fragment.length != (SEG0_LEN + PREFIX_SUFFIX)) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG0_LEN + PREFIX_SUFFIX, fragment.length);
                }
                return false;
            }
            // Start offset 1 skips the prefix byte. The length check just above guarantees that
            // bytes 1 to 45 exist, so the copy inside parseSeg0 stays in bounds.
            if (parseSeg0(fragment, 1, SEG0_LEN) == null) {
                return false;
            }
            return true;
        }
        // Same two-step check for segment 1, which needs a 22-byte fragment.
        if (segIndex == 1) {
            if (fragment.length != (SEG1_LEN + PREFIX_SUFFIX)) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG1_LEN + PREFIX_SUFFIX, fragment.length);
                }
                return false;
            }
            if (parseSeg1(fragment, 1, SEG1_LEN) == null) {
                return false;
            }
            return true;
        }
        // Segment 2 has a one-byte payload, so its fragment is exactly three bytes: prefix, value
        // and suffix.
        if (segIndex == 2) {
            if (fragment.length != (SEG2_LEN + PREFIX_SUFFIX)) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG2_LEN + PREFIX_SUFFIX, fragment.length);
                }
                return false;
            }
            if (parseSeg2(fragment, 1, SEG2_LEN) == null) {
                return false;
            }
            return true;
        }
        if (segIndex == 3) {
            if (fragment.length != (SEG3_LEN + PREFIX_SUFFIX)) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG3_LEN + PREFIX_SUFFIX, fragment.length);
                }
                return false;
            }
            if (parseSeg3(fragment, 1, SEG3_LEN) == null) {
                return false;
            }
            return true;
        }
        if (segIndex == 4) {
            if (fragment.length != (SEG4_LEN + PREFIX_SUFFIX)) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG4_LEN + PREFIX_SUFFIX, fragment.length);
                }
                return false;
            }
            if (parseSeg4(fragment, 1, SEG4_LEN) == null) {
                return false;
            }
            return true;
        }
        if (segIndex == 5) {
            if (fragment.length != (SEG5_LEN + PREFIX_SUFFIX)) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG5_LEN + PREFIX_SUFFIX, fragment.length);
                }
                return false;
            }
            if (parseSeg5(fragment, 1, SEG5_LEN) == null) {
                return false;
            }
            return true;
        }
        if (segIndex == 6) {
            if (fragment.length != (SEG6_LEN + PREFIX_SUFFIX)) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG6_LEN + PREFIX_SUFFIX, fragment.length);
                }
                return false;
            }
            if (parseSeg6(fragment, 1, SEG6_LEN) == null) {
                return false;
            }
            return true;
        }
        if (segIndex == 7) {
            if (fragment.length != (SEG7_LEN + PREFIX_SUFFIX)) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG7_LEN + PREFIX_SUFFIX, fragment.length);
                }
                return false;
            }
            if (parseSeg7(fragment, 1, SEG7_LEN) == null) {
                return false;
            }
            return true;
        }
        // Segment 8 is the second largest: 103 payload bytes in a 105-byte fragment.
        if (segIndex == 8) {
            if (fragment.length != (SEG8_LEN + PREFIX_SUFFIX)) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG8_LEN + PREFIX_SUFFIX, fragment.length);
                }
                return false;
            }
            if (parseSeg8(fragment, 1, SEG8_LEN) == null) {
                return false;
            }
            return true;
        }
        if (segIndex == 9) {
            if (fragment.length != (SEG9_LEN + PREFIX_SUFFIX)) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG9_LEN + PREFIX_SUFFIX, fragment.length);
                }
                return false;
            }
            if (parseSeg9(fragment, 1, SEG9_LEN) == null) {
                return false;
            }
            return true;
        }
        if (segIndex == 10) {
            if (fragment.length != (SEG10_LEN + PREFIX_SUFFIX)) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG10_LEN + PREFIX_SUFFIX, fragment.length);
                }
                return false;
            }
            if (parseSeg10(fragment, 1, SEG10_LEN) == null) {
                return false;
            }
            return true;
        }
        if (segIndex == 11) {
            if (fragment.length != (SEG11_LEN + PREFIX_SUFFIX)) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG11_LEN + PREFIX_SUFFIX, fragment.length);
                }
                return false;
            }
            if (parseSeg11(fragment, 1, SEG11_LEN) == null) {
                return false;
            }
            return true;
        }
        if (segIndex == 12) {
            if (fragment.length != (SEG12_LEN + PREFIX_SUFFIX)) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG12_LEN + PREFIX_SUFFIX, fragment.length);
                }
                return false;
            }
            if (parseSeg12(fragment, 1, SEG12_LEN) == null) {
                return false;
            }
            return true;
        }
        if (segIndex == 13) {
            if (fragment.length != (SEG13_LEN + PREFIX_SUFFIX)) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG13_LEN + PREFIX_SUFFIX, fragment.length);
                }
                return false;
            }
            if (parseSeg13(fragment, 1, SEG13_LEN) == null) {
                return false;
            }
            return true;
        }
        // Segment 14 is the largest: 136 payload bytes in a 138-byte fragment.
        if (segIndex == 14) {
            if (fragment.length != (SEG14_LEN + PREFIX_SUFFIX)) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG14_LEN + PREFIX_SUFFIX, fragment.length);
                }
                return false;
            }
            if (parseSeg14(fragment, 1, SEG14_LEN) == null) {
                return false;
            }
            return true;
        }
        // Reached only when segIndex matched none of the fifteen branches.
        return false;
    }

    /**
     * Copies the payload into a new array so parseUrtuSegment sees only segment bytes, starting at
     * index 0. The copy runs before the length check, so chunk must hold at least start+len bytes
     * or arraycopy throws. The first argument to parseUrtuSegment is the segment index, and a null
     * from it makes checkFormat4Segment reject the fragment.
     */
    private final UrtuSegmentVal parseSeg0(byte[] chunk, int start, int len) {
        byte[] line;
        line = new byte[len];
        System.arraycopy(chunk, start, line, 0, len);

        if (len != SEG0_LEN) {
            return null;
        }

        return parseUrtuSegment(0, line);
    }

    /**
     * Same pattern as parseSeg0 for index 1. A len other than 20 returns null after the copy.
     */
    private final UrtuSegmentVal parseSeg1(byte[] chunk, int start, int len) {
        byte[] line;
        line = new byte[len];
        System.arraycopy(chunk, start, line, 0, len);

        if (len != SEG1_LEN) {
            return null;
        }

        return parseUrtuSegment(1, line);
    }

    /**
     * Index 2 variant. It copies the single payload byte at chunk[start].
     */
    private final UrtuSegmentVal parseSeg2(byte[] chunk, int start, int len) {
        byte[] line;
        line = new byte[len];
        System.arraycopy(chunk, start, line, 0, len);

        if (len != SEG2_LEN) {
            return null;
        }

        return parseUrtuSegment(2, line);
    }

    private final UrtuSegmentVal parseSeg3(byte[] chunk, int start, int len) {
        byte[] line;
        line = new byte[len];
        System.arraycopy(chunk, start, line, 0, len);

        if (len != SEG3_LEN) {
            return null;
        }

        return parseUrtuSegment(3, line);
    }

    private final UrtuSegmentVal parseSeg4(byte[] chunk, int start, int len) {
        byte[] line;
        line = new byte[len];
        System.arraycopy(chunk, start, line, 0, len);

        if (len != SEG4_LEN) {
            return null;
        }

        return parseUrtuSegment(4, line);
    }

    private final UrtuSegmentVal parseSeg5(byte[] chunk, int start, int len) {
        byte[] line;
        line = new byte[len];
        System.arraycopy(chunk, start, line, 0, len);

        if (len != SEG5_LEN) {
            return null;
        }

        return parseUrtuSegment(5, line);
    }

    private final UrtuSegmentVal parseSeg6(byte[] chunk, int start, int len) {
        byte[] line;
        line = new byte[len];
        System.arraycopy(chunk, start, line, 0, len);

        if (len != SEG6_LEN) {
            return null;
        }

        return parseUrtuSegment(6, line);
    }

    private final UrtuSegmentVal parseSeg7(byte[] chunk, int start, int len) {
        byte[] line;
        line = new byte[len];
        System.arraycopy(chunk, start, line, 0, len);

        if (len != SEG7_LEN) {
            return null;
        }

        return parseUrtuSegment(7, line);
    }

    /**
     * Index 8 variant with the 103-byte payload. Like every parseSeg method, it is called only
     * from its matching branch in checkFormat4Segment.
     */
    private final UrtuSegmentVal parseSeg8(byte[] chunk, int start, int len) {
        byte[] line;
        line = new byte[len];
        System.arraycopy(chunk, start, line, 0, len);

        if (len != SEG8_LEN) {
            return null;
        }

        return parseUrtuSegment(8, line);
    }

    private final UrtuSegmentVal parseSeg9(byte[] chunk, int start, int len) {
        byte[] line;
        line = new byte[len];
        System.arraycopy(chunk, start, line, 0, len);

        if (len != SEG9_LEN) {
            return null;
        }

        return parseUrtuSegment(9, line);
    }

    private final UrtuSegmentVal parseSeg10(byte[] chunk, int start, int len) {
        byte[] line;
        line = new byte[len];
        System.arraycopy(chunk, start, line, 0, len);

        if (len != SEG10_LEN) {
            return null;
        }

        return parseUrtuSegment(10, line);
    }

    private final UrtuSegmentVal parseSeg11(byte[] chunk, int start, int len) {
        byte[] line;
        line = new byte[len];
        System.arraycopy(chunk, start, line, 0, len);

        if (len != SEG11_LEN) {
            return null;
        }

        return parseUrtuSegment(11, line);
    }

    private final UrtuSegmentVal parseSeg12(byte[] chunk, int start, int len) {
        byte[] line;
        line = new byte[len];
        System.arraycopy(chunk, start, line, 0, len);

        if (len != SEG12_LEN) {
            return null;
        }

        return parseUrtuSegment(12, line);
    }

    private final UrtuSegmentVal parseSeg13(byte[] chunk, int start, int len) {
        byte[] line;
        line = new byte[len];
        System.arraycopy(chunk, start, line, 0, len);

        if (len != SEG13_LEN) {
            return null;
        }

        return parseUrtuSegment(13, line);
    }

    /**
     * Index 14 variant. The last segment is checked the same way as the others.
     */
    private final UrtuSegmentVal parseSeg14(byte[] chunk, int start, int len) {
        byte[] line;
        line = new byte[len];
        System.arraycopy(chunk, start, line, 0, len);

        if (len != SEG14_LEN) {
            return null;
        }

        return parseUrtuSegment(14, line);
    }

    @Override
    public byte[] format(ArrayList<byte[]> cfg) {
        byte[] body; // segment payloads without their one-byte prefix and suffix
        // 631 bytes, the sum of all fifteen payload lengths with no framing bytes.
        body = new byte[SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN + SEG9_LEN + SEG10_LEN + SEG11_LEN + SEG12_LEN + SEG13_LEN + SEG14_LEN];

        // cfg must hold at least fifteen fragments, or get throws IndexOutOfBoundsException. Each
        // fragment must hold at least 1 + its payload length bytes. Offset 1 skips the prefix
        // byte, and the suffix byte is never copied.
        System.arraycopy(cfg.get(0), 1, body, 0, SEG0_LEN);
        System.arraycopy(cfg.get(1), 1, body, SEG0_LEN, SEG1_LEN);
        // Segment 2 lands at offset 45 + 20 = 65 and fills that one byte.
        System.arraycopy(cfg.get(2), 1, body, SEG0_LEN + SEG1_LEN, SEG2_LEN);
        System.arraycopy(cfg.get(3), 1, body, SEG0_LEN + SEG1_LEN + SEG2_LEN, SEG3_LEN);
        System.arraycopy(cfg.get(4), 1, body, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN, SEG4_LEN);
        // Worked offset: segment 5 starts at 45+20+1+16+29 = 111 and fills bytes 111 to 185.
        System.arraycopy(cfg.get(5), 1, body, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN, SEG5_LEN);
        System.arraycopy(cfg.get(6), 1, body, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN, SEG6_LEN);
        System.arraycopy(cfg.get(7), 1, body, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN, SEG7_LEN);
        // Segment 8 starts at 228 and occupies 103 bytes, up to index 330.
        System.arraycopy(cfg.get(8), 1, body, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN, SEG8_LEN);
        // Segment 9 starts at 331 and fills 88 bytes, up to 418.
        System.arraycopy(cfg.get(9), 1, body, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN, SEG9_LEN);
        System.arraycopy(cfg.get(10), 1, body, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN + SEG9_LEN, SEG10_LEN);
        System.arraycopy(cfg.get(11), 1, body, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN + SEG9_LEN + SEG10_LEN, SEG11_LEN);
        System.arraycopy(cfg.get(12), 1, body, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN + SEG9_LEN + SEG10_LEN + SEG11_LEN, SEG12_LEN);
        // Segment 13 starts at 491 and takes four bytes.
        System.arraycopy(cfg.get(13), 1, body, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN + SEG9_LEN+ SEG10_LEN+ SEG11_LEN+ SEG12_LEN, SEG13_LEN);
        // Segment 14 starts at 495, and its 136 bytes end exactly at 631. The segments therefore
        // fill body end to end with no gaps or overlap.
        System.arraycopy(cfg.get(14), 1, body, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN + SEG9_LEN+ SEG10_LEN+ SEG11_LEN+ SEG12_LEN+ SEG13_LEN, SEG14_LEN);

        // No framing bytes are added back, so the result has exactly the length that parse
        // demands.
        return body;
    }

    @Override
    public DevData parse(byte[] dat) {
        int len;
        boolean flag;
        DevDataUrtu09CA devData;

        // A null dat throws NullPointerException here, before any length test.
        len = dat.length;
        // Same 631-byte total used by format. Any other length returns null without building a
        // DevDataUrtu09CA.
        if (len != (SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN + SEG8_LEN + SEG9_LEN + SEG10_LEN + SEG11_LEN + SEG12_LEN + SEG13_LEN + SEG14_LEN)) {
            return null;
        }

        // The device data object receives this parser and the raw body before segment parsing
        // runs.
        devData = new DevDataUrtu09CA(this, dat);

        // A false result discards devData, so callers receive either a fully parsed object or
        // null.
        flag = devData.parseUrtuSegments(dat);

        return flag ? devData : null;
    }

    @Override
    public byte[] fieldCtrl(String pn, byte devAddr, String field, byte[] val) {
        byte[] fieldCtrl;

        // Names are matched exactly and case-sensitively. A null field matches none of them,
        // because equals is called on the literal.
        if ("cltd_inverter_remote_switch".equals(field)) {
            fieldCtrl = ctrl_cltd_inverter_remote_switch(pn, devAddr, field, val);
        } else if ("cltd_inverter_output_voltage".equals(field)) {
            fieldCtrl = ctrl_cltd_inverter_output_voltage(pn, devAddr, field, val);
        } else if ("cltd_set_output_priority".equals(field)) {
            fieldCtrl = ctrl_cltd_set_output_priority(pn, devAddr, field, val);
        } else if ("cltd_set_output_mode".equals(field)) {
            fieldCtrl = ctrl_cltd_set_output_mode(pn, devAddr, field, val);
        } else if ("cltd_battery_mode".equals(field)) {
            fieldCtrl = ctrl_cltd_battery_mode(pn, devAddr, field, val);
        } else if ("cltd_charging_priority".equals(field)) {
            fieldCtrl = ctrl_cltd_charging_priority(pn, devAddr, field, val);
        } else if ("cltd_mains_charging_current".equals(field)) {
            fieldCtrl = ctrl_cltd_mains_charging_current(pn, devAddr, field, val);
        } else if ("cltd_maximum_charging_current".equals(field)) {
            fieldCtrl = ctrl_cltd_maximum_charging_current(pn, devAddr, field, val);
        } else if ("cltd_12Vbattery_input".equals(field)) {
            fieldCtrl = ctrl_cltd_12Vbattery_input(pn, devAddr, field, val);
        } else if ("cltd_24Vbattery_input".equals(field)) {
            fieldCtrl = ctrl_cltd_12Vbattery_input(pn, devAddr, field, val);
        } else if ("cltd_48Vbattery_input".equals(field)) {
            fieldCtrl = ctrl_cltd_12Vbattery_input(pn, devAddr, field, val);
        } else  if ("cltd_restore_default".equals(field)) {
            fieldCtrl = ctrl_cltd_restore_default(pn, devAddr, field, val);
        } else {
            // Unknown field names are logged at error level with the value in hex and rejected
            // with null.
            if (Log.isError()) {
                Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devAddr, field, Net.byte2HexStrSpace(val));
            }
            return null;
        }

        // A builder returns null when the value has an unaccepted length. That case gets the same
        // error log and null result as an unknown name.
        if (fieldCtrl == null) {
            if (Log.isError()) {
                Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devAddr, field, Net.byte2HexStrSpace(val));
            }
            return null;
        }

        // The debug line records the incoming value val, not the command bytes returned.
        if (Log.isDebug()) {
            Log.debug("pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devAddr, field, Net.byte2HexStrSpace(val));
        }

        return fieldCtrl;
    }

    private byte[] ctrl_cltd_restore_default(String pn, byte devAddr, String field, byte[] val) {
        return new byte[] {};
    }

    private byte[] ctrl_cltd_12Vbattery_input(String pn, byte devAddr, String field, byte[] val) {
        byte[] snd;

        // Together the two tests accept only a four-byte value. Three or five bytes return null,
        // which fieldCtrl then logs.
        if (val.length <= 3 || val.length > 4) {
            return null;
        }

        // EODnnnn\r
        snd = new byte[] { 69, 79, 68, val[0], val[1], val[2], val[3], 13 };
        return snd;
    }

    private byte[] ctrl_cltd_maximum_charging_current(String pn, byte devAddr, String field, byte[] val) {
        byte[] snd;

        // Accepts two or three value bytes. For the two-byte value 3,0 a leading 48 is inserted,
        // so the frame is eight bytes, the same size as a three-digit value. Any other length
        // returns null.
        if (val.length == 3) {
            // CHGCnnn\r
            snd = new byte[] { 67, 72, 71, 67, val[0], val[1], val[2], 13 };
        } else if (val.length == 2) {
            // CHGC0nn\r
            snd = new byte[] { 67, 72, 71, 67, 48, val[0], val[1], 13 };
        } else {
            return null;
        }

        return snd;
    }

    private byte[] ctrl_cltd_mains_charging_current(String pn, byte devAddr, String field, byte[] val) {
        byte[] snd;

        // Accepts one or two value bytes. A single byte is padded with a leading 48, so both forms
        // give a six-byte frame. Zero or three bytes return null.
        if (val.length == 2) {
            // GCCnn\r
            snd = new byte[] { 71, 67, 67, val[0], val[1], 13 };
        } else if (val.length == 1) {
            // GCC0n\r
            snd = new byte[] { 71, 67, 67, 48, val[0], 13 };
        } else {
            return null;
        }

        return snd;
    }

    /**
     * Has no length test. val must hold at least two bytes, or indexing throws
     * ArrayIndexOutOfBoundsException, which neither this method nor fieldCtrl catches. Bytes past
     * the second are ignored.
     */
    private byte[] ctrl_cltd_charging_priority(String pn, byte devAddr, String field, byte[] val) {
        byte[] snd;

        // CPRnn\r
        snd = new byte[] { 67, 80, 82, val[0], val[1], 13 };
        return snd;
    }

    /**
     * Uses only val[0], so any non-empty value builds a six-byte frame and an empty value throws.
     */
    private byte[] ctrl_cltd_battery_mode(String pn, byte devAddr, String field, byte[] val) {
        byte[] snd;

        // TBATn\r
        snd = new byte[] { 84, 66, 65, 84, val[0], 13 };
        return snd;
    }

    /**
     * Needs at least two value bytes and uses only the first two, giving a six-byte frame.
     */
    private byte[] ctrl_cltd_set_output_mode(String pn, byte devAddr, String field, byte[] val) {
        byte[] snd;

        // OPMnn\r
        snd = new byte[] { 79, 80, 77, val[0], val[1], 13 };
        return snd;
    }

    /**
     * Same two-byte requirement as the output-mode builder, with a different three-byte command
     * head.
     */
    private byte[] ctrl_cltd_set_output_priority(String pn, byte devAddr, String field, byte[] val) {
        byte[] snd;

        // OPRnn\r
        snd = new byte[] { 79, 80, 82, val[0], val[1], 13 };
        return snd;
    }

    /**
     * Needs at least three value bytes. The frame is five bytes: one head byte, three value bytes
     * and the terminator 13.
     */
    private byte[] ctrl_cltd_inverter_output_voltage(String pn, byte devAddr, String field, byte[] val) {
        byte[] snd;

        // Vnnn\r
        snd = new byte[] { 86, val[0], val[1], val[2], 13 };
        return snd;
    }

    /**
     * Tests the hex text of val for the substring 00, which matches any byte equal to zero
     * anywhere in the value.
     */
    private byte[] ctrl_cltd_inverter_remote_switch(String pn, byte devAddr, String field, byte[] val) {
        byte[] snd;

        if (Net.byte2HexStr(val).contains("00")) {
            snd = new byte[] {};
        } else {
            snd = new byte[] {};
        }
        return snd;
    }

    /**
     * Dispatches on the same names as fieldCtrl, but cltd_restore_default and
     * cltd_inverter_remote_switch have no read entry. Those names reach the unsupported-read error
     * branch and return null.
     */
    @Override
    public byte[] ctrlRead(String pn, byte devAddr, String id) {
        byte[] ctrlRead;

        if ("cltd_inverter_output_voltage".equals(id)) {
            ctrlRead = read_cltd_inverter_output_voltage(pn, devAddr, id);
        } else if ("cltd_set_output_priority".equals(id)) {
            ctrlRead = read_cltd_set_output_priority(pn, devAddr, id);
        } else if ("cltd_set_output_mode".equals(id)) {
            ctrlRead = read_cltd_set_output_mode(pn, devAddr, id);
        } else if ("cltd_battery_mode".equals(id)) {
            ctrlRead = read_cltd_battery_mode(pn, devAddr, id);
        } else if ("cltd_charging_priority".equals(id)) {
            ctrlRead = read_cltd_charging_priority(pn, devAddr, id);
        } else if ("cltd_mains_charging_current".equals(id)) {
            ctrlRead = read_cltd_mains_charging_current(pn, devAddr, id);
        } else if ("cltd_maximum_charging_current".equals(id)) {
            ctrlRead = read_cltd_maximum_charging_current(pn, devAddr, id);
        } else if ("cltd_12Vbattery_input".equals(id)) {
            ctrlRead = read_cltd_12Vbattery_input(pn, devAddr, id);
        } else if ("cltd_24Vbattery_input".equals(id)) {
            ctrlRead = read_cltd_12Vbattery_input(pn, devAddr, id);
        } else if ("cltd_48Vbattery_input".equals(id)) {
            ctrlRead = read_cltd_12Vbattery_input(pn, devAddr, id);
        } else {
            if (Log.isError()) {
                Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, devAddr, id);
            }
            return null;
        }

        // Covers builders that return null. Each read builder shown here returns a non-null array,
        // so this branch stays inactive unless a builder changes.
        if (ctrlRead == null) {
            if (Log.isError()) {
                Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, devAddr, id);
            }
            return null;
        }

        return ctrlRead;
    }

    /**
     * Read builders take no value, and pn, devAddr and id are passed through but not used.
     */
    private byte[] read_cltd_inverter_output_voltage(String pn, byte devAddr, String id) {
        return new byte[] {};
    }

    private byte[] read_cltd_set_output_priority(String pn, byte devAddr, String id) {
        return new byte[] {};
    }

    private byte[] read_cltd_set_output_mode(String pn, byte devAddr, String id) {
        return new byte[] {};
    }

    private byte[] read_cltd_battery_mode(String pn, byte devAddr, String id) {
        return new byte[] {};
    }

    private byte[] read_cltd_charging_priority(String pn, byte devAddr, String id) {
        return new byte[] {};
    }

    private byte[] read_cltd_mains_charging_current(String pn, byte devAddr, String id) {
        return new byte[] {};
    }

    private byte[] read_cltd_maximum_charging_current(String pn, byte devAddr, String id) {
        return new byte[] {};
    }

    /**
     * Called for the 12V, 24V and 48V battery-input identifiers alike.
     */
    private byte[] read_cltd_12Vbattery_input(String pn, byte devAddr, String id) {
        return new byte[] {};
    }
}

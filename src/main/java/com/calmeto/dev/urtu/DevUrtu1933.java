/*
 * Validates and assembles the sixteen segment responses of one device model, and builds its write
 * and read commands, on top of DevUrtu. checkFormat4Segment accepts a raw response only if its
 * length is the segment payload plus two framing bytes and the payload parses. format then strips
 * each response's first and last byte and joins the payloads in index order into one 739-byte
 * record, and parse accepts only records of that size. fieldCtrl and ctrlRead route a field id to
 * a builder; the write builders frame the caller's bytes as an ASCII command ending in a carriage
 * return.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Log;
import misc.Net;

/**
 * Segment layout lives in the SEGn_LEN constants, and format repeats the same sizes as literals,
 * so a size change must be made in both places and in the 739 total used by format and parse.
 */
public class DevUrtu1933 extends DevUrtu {
    // each segment response carries one leading and one trailing byte around its payload
    private static final int PREFIX_SUFFIX = 2;
    /**
     * Payload sizes for segment indexes 0 to 15. Their sum is
     * 45+20+1+16+29+75+25+17+110+88+17+19+36+4+136+101 = 739, which is the record length format
     * produces and parse demands.
     */
    private static final int SEG0_LEN = 45;
    private static final int SEG1_LEN = 20;
    private static final int SEG2_LEN = 1;
    private static final int SEG3_LEN = 16;
    private static final int SEG4_LEN = 29;
    private static final int SEG5_LEN = 75;
    private static final int SEG6_LEN = 25;
    private static final int SEG7_LEN = 17;
    private static final int SEG8_LEN = 110;
    private static final int SEG9_LEN = 88;
    private static final int SEG10_LEN = 17;
    private static final int SEG11_LEN = 19;
    private static final int SEG12_LEN = 36;
    private static final int SEG13_LEN = 4;
    private static final int SEG14_LEN = 136;
    private static final int SEG15_LEN = 101;


    /**
     * Returns one entry per segment index 0 to 15, matching the sixteen indexes
     * checkFormat4Segment and format handle; each entry here is an empty byte array, and pn and
     * devAddr are not used.
     */
    @Override
    public ArrayList<byte[]> datFetchCmds(String pn, byte devAddr) {
        // A fresh list is built on every call, so callers may change it without affecting later
        // calls.
        ArrayList<byte[]> cmds = new ArrayList<>();
        cmds.add(new byte[]{});
        cmds.add(new byte[]{});
        cmds.add(new byte[]{});
        cmds.add(new byte[]{});
        cmds.add(new byte[]{});
        cmds.add(new byte[]{});
        cmds.add(new byte[]{});
        cmds.add(new byte[]{});
        cmds.add(new byte[]{});
        cmds.add(new byte[]{});
        cmds.add(new byte[]{});
        cmds.add(new byte[]{});
        cmds.add(new byte[]{});
        cmds.add(new byte[]{});
        cmds.add(new byte[]{});
        cmds.add(new byte[]{});
        return cmds;
    }

    /**
     * Chooses the expected size by segIdx, rejects any response whose total length is not that
     * payload size plus PREFIX_SUFFIX, then tries to parse the payload. It returns true only when
     * the length matches and the parse result is non-null.
     */
    @Override
    public boolean checkFormat4Segment(String pn, int segIdx, byte[] infoBuf) {
        // Segment 0 must arrive as 45 + 2 = 47 bytes; the payload is read from index 1, skipping
        // the leading byte, so the trailing byte at index 46 is left out.
        if (segIdx == 0) {
            // Checking the exact total first also guarantees the copy in parseSeg0 stays inside
            // infoBuf, because start 1 plus 45 bytes ends one byte before the end.
            if (infoBuf.length != SEG0_LEN + PREFIX_SUFFIX) {
                // The isDebug guard skips building the formatted message when debug logging is
                // off.
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG0_LEN + PREFIX_SUFFIX, infoBuf.length);
                }
                return false;
            }

            // A null from the segment parser counts as a format failure even when the length was
            // right.
            return parseSeg0(infoBuf, 1, SEG0_LEN) != null;
        }

        if (segIdx == 1) {
            if (infoBuf.length != SEG1_LEN + PREFIX_SUFFIX) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG1_LEN + PREFIX_SUFFIX, infoBuf.length);
                }
                return false;
            }
            return parseSeg1(infoBuf, 1, SEG1_LEN) != null;
        }

        // Segment 2 carries a single payload byte, so a valid response is exactly 3 bytes: leading
        // byte, payload at index 1, trailing byte.
        if (segIdx == 2) {
            if (infoBuf.length != SEG2_LEN + PREFIX_SUFFIX) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG2_LEN + PREFIX_SUFFIX, infoBuf.length);
                }
                return false;
            }
            return parseSeg2(infoBuf, 1, SEG2_LEN) != null;
        }

        if (segIdx == 3) {
            if (infoBuf.length != SEG3_LEN + PREFIX_SUFFIX) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG3_LEN + PREFIX_SUFFIX, infoBuf.length);
                }
                return false;
            }
            return parseSeg3(infoBuf, 1, SEG3_LEN) != null;
        }


        // From here each branch repeats the same two checks with its own constant; for example
        // segment 4 needs 29 + 2 = 31 bytes.
        if (segIdx == 4) {
            if (infoBuf.length != SEG4_LEN + PREFIX_SUFFIX) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG4_LEN + PREFIX_SUFFIX, infoBuf.length);
                }
                return false;
            }
            return parseSeg4(infoBuf, 1, SEG4_LEN) != null;
        }

        if (segIdx == 5) {
            if (infoBuf.length != SEG5_LEN + PREFIX_SUFFIX) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG5_LEN + PREFIX_SUFFIX, infoBuf.length);
                }
                return false;
            }
            return parseSeg5(infoBuf, 1, SEG5_LEN) != null;
        }

        if (segIdx == 6) {
            if (infoBuf.length != SEG6_LEN + PREFIX_SUFFIX) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG6_LEN + PREFIX_SUFFIX, infoBuf.length);
                }
                return false;
            }
            return parseSeg6(infoBuf, 1, SEG6_LEN) != null;
        }

        if (segIdx == 7) {
            if (infoBuf.length != SEG7_LEN + PREFIX_SUFFIX) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG7_LEN + PREFIX_SUFFIX, infoBuf.length);
                }
                return false;
            }
            return parseSeg7(infoBuf, 1, SEG7_LEN) != null;
        }

        // Segment 8 needs 110 + 2 = 112 bytes, and its payload is bytes 1 through 110 of the
        // response.
        if (segIdx == 8) {
            if (infoBuf.length != SEG8_LEN + PREFIX_SUFFIX) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG8_LEN + PREFIX_SUFFIX, infoBuf.length);
                }
                return false;
            }
            return parseSeg8(infoBuf, 1, SEG8_LEN) != null;
        }

        if (segIdx == 9) {
            if (infoBuf.length != SEG9_LEN + PREFIX_SUFFIX) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG9_LEN + PREFIX_SUFFIX, infoBuf.length);
                }
                return false;
            }
            return parseSeg9(infoBuf, 1, SEG9_LEN) != null;
        }

        if (segIdx == 10) {
            if (infoBuf.length != SEG10_LEN + PREFIX_SUFFIX) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG10_LEN + PREFIX_SUFFIX, infoBuf.length);
                }
                return false;
            }
            return parseSeg10(infoBuf, 1, SEG10_LEN) != null;
        }

        if (segIdx == 11) {
            if (infoBuf.length != SEG11_LEN + PREFIX_SUFFIX) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG11_LEN + PREFIX_SUFFIX, infoBuf.length);
                }
                return false;
            }
            return parseSeg11(infoBuf, 1, SEG11_LEN) != null;
        }

        if (segIdx == 12) {
            if (infoBuf.length != SEG12_LEN + PREFIX_SUFFIX) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG12_LEN + PREFIX_SUFFIX, infoBuf.length);
                }
                return false;
            }
            return parseSeg12(infoBuf, 1, SEG12_LEN) != null;
        }

        if (segIdx == 13) {
            if (infoBuf.length != SEG13_LEN + PREFIX_SUFFIX) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG13_LEN + PREFIX_SUFFIX, infoBuf.length);
                }
                return false;
            }
            return parseSeg13(infoBuf, 1, SEG13_LEN) != null;
        }

        // Segment 14 is the largest payload, so a valid response is 136 + 2 = 138 bytes.
        if (segIdx == 14) {
            if (infoBuf.length != SEG14_LEN + PREFIX_SUFFIX) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG14_LEN + PREFIX_SUFFIX, infoBuf.length);
                }
                return false;
            }
            return parseSeg14(infoBuf, 1, SEG14_LEN) != null;
        }

        if (segIdx == 15) {
            if (infoBuf.length != SEG15_LEN + PREFIX_SUFFIX) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG15_LEN + PREFIX_SUFFIX, infoBuf.length);
                }
                return false;
            }
            return parseSeg15(infoBuf, 1, SEG15_LEN) != null;
        }

        // Any segIdx outside 0 to 15, including negative values, is rejected without logging.
        return false;
    }

    /**
     * Copies len bytes starting at start into a new buffer, refuses any len other than the
     * segment's fixed size, and hands the copy with segment index 0 to parseUrtuSegment. The copy
     * runs before the length test, so data must hold at least start + len bytes or
     * System.arraycopy throws.
     */
    private final UrtuSegmentVal parseSeg0(final byte[] data, final int start, final int len) {
        byte[] buf = new byte[len];
        System.arraycopy(data, start, buf, 0, len);
        // With the length checked, parseUrtuSegment always receives a buffer of exactly the
        // segment size.
        if (len != SEG0_LEN) {
            return null;
        }

        // The first argument tells the shared parser which segment layout to apply; it must match
        // the constant used in the length check.
        return parseUrtuSegment(0, buf);
    }

    /**
     * Same pattern as parseSeg0 for index 1, with a 20-byte payload.
     */
    private final UrtuSegmentVal parseSeg1(final byte[] data, final int start, final int len) {
        byte[] buf = new byte[len];
        System.arraycopy(data, start, buf, 0, len);
        if (len != SEG1_LEN) {
            return null;
        }
        return parseUrtuSegment(1, buf);
    }

    /**
     * Index 2 copies a single byte, so buf has length 1.
     */
    private final UrtuSegmentVal parseSeg2(final byte[] data, final int start, final int len) {
        byte[] buf = new byte[len];
        System.arraycopy(data, start, buf, 0, len);
        if (len != SEG2_LEN) {
            return null;
        }
        return parseUrtuSegment(2, buf);
    }

    /**
     * Index 3 copies 16 bytes.
     */
    private final UrtuSegmentVal parseSeg3(final byte[] data, final int start, final int len) {
        byte[] buf = new byte[len];
        System.arraycopy(data, start, buf, 0, len);
        if (len != SEG3_LEN) {
            return null;
        }
        return parseUrtuSegment(3, buf);
    }

    /**
     * Index 4 copies 29 bytes.
     */
    private final UrtuSegmentVal parseSeg4(final byte[] data, final int start, final int len) {
        byte[] buf = new byte[len];
        System.arraycopy(data, start, buf, 0, len);
        if (len != SEG4_LEN) {
            return null;
        }

        return parseUrtuSegment(4, buf);
    }

    /**
     * Index 5 copies 75 bytes.
     */
    private final UrtuSegmentVal parseSeg5(final byte[] data, final int start, final int len) {
        byte[] buf = new byte[len];
        System.arraycopy(data, start, buf, 0, len);
        if (len != SEG5_LEN) {
            return null;
        }

        return parseUrtuSegment(5, buf);
    }

    /**
     * Index 6 copies 25 bytes.
     */
    private final UrtuSegmentVal parseSeg6(final byte[] data, final int start, final int len) {
        byte[] buf = new byte[len];
        System.arraycopy(data, start, buf, 0, len);
        if (len != SEG6_LEN) {
            return null;
        }

        return parseUrtuSegment(6, buf);
    }

    /**
     * Index 7 copies 17 bytes.
     */
    private final UrtuSegmentVal parseSeg7(final byte[] data, final int start, final int len) {
        byte[] buf = new byte[len];
        System.arraycopy(data, start, buf, 0, len);
        if (len != SEG7_LEN) {
            return null;
        }

        return parseUrtuSegment(7, buf);
    }

    /**
     * Index 8 copies 110 bytes.
     */
    private final UrtuSegmentVal parseSeg8(final byte[] data, final int start, final int len) {
        byte[] buf = new byte[len];
        System.arraycopy(data, start, buf, 0, len);
        if (len != SEG8_LEN) {
            return null;
        }

        return parseUrtuSegment(8, buf);
    }

    /**
     * Index 9 copies 88 bytes.
     */
    private final UrtuSegmentVal parseSeg9(final byte[] data, final int start, final int len) {
        byte[] buf = new byte[len];
        System.arraycopy(data, start, buf, 0, len);
        if (len != SEG9_LEN) {
            return null;
        }
        return parseUrtuSegment(9, buf);
    }

    /**
     * Index 10 copies 17 bytes, the same size as index 7 but passed to parseUrtuSegment with index
     * 10.
     */
    private final UrtuSegmentVal parseSeg10(final byte[] data, final int start, final int len) {
        byte[] buf = new byte[len];
        System.arraycopy(data, start, buf, 0, len);
        if (len != SEG10_LEN) {
            return null;
        }
        return parseUrtuSegment(10, buf);
    }

    /**
     * Index 11 copies 19 bytes.
     */
    private final UrtuSegmentVal parseSeg11(final byte[] data, final int start, final int len) {
        byte[] buf = new byte[len];
        System.arraycopy(data, start, buf, 0, len);
        if (len != SEG11_LEN) {
            return null;
        }
        return parseUrtuSegment(11, buf);
    }

    /**
     * Index 12 copies 36 bytes.
     */
    private final UrtuSegmentVal parseSeg12(final byte[] data, final int start, final int len) {
        byte[] buf = new byte[len];
        System.arraycopy(data, start, buf, 0, len);
        if (len != SEG12_LEN) {
            return null;
        }
        return parseUrtuSegment(12, buf);
    }


    /**
     * Index 13 copies 4 bytes.
     */
    private final UrtuSegmentVal parseSeg13(final byte[] data, final int start, final int len) {
        byte[] buf = new byte[len];
        System.arraycopy(data, start, buf, 0, len);
        if (len != SEG13_LEN) {
            return null;
        }
        return parseUrtuSegment(13, buf);
    }

    /**
     * Index 14 copies 136 bytes.
     */
    private final UrtuSegmentVal parseSeg14(final byte[] data, final int start, final int len) {
        byte[] buf = new byte[len];
        System.arraycopy(data, start, buf, 0, len);
        if (len != SEG14_LEN) {
            return null;
        }
        return parseUrtuSegment(14, buf);
    }

    /**
     * Index 15 copies 101 bytes, the last part of the record.
     */
    private final UrtuSegmentVal parseSeg15(final byte[] data, final int start, final int len) {
        byte[] buf = new byte[len];
        System.arraycopy(data, start, buf, 0, len);
        if (len != SEG15_LEN) {
            return null;
        }
        return parseUrtuSegment(15, buf);
    }

    /**
     * Joins the sixteen segment payloads in index order into a single buffer, reading each from
     * index 1 so the leading byte is dropped and taking only the payload length so the trailing
     * byte is dropped. segments must hold at least sixteen entries, each at least payload + 1
     * bytes long; otherwise List.get or System.arraycopy throws.
     */
    @Override
    public byte[] format(ArrayList<byte[]> segments) {
        // sum of all segment payloads
        byte[] buf = new byte[739];
        // offset is the next free position in buf and grows by each payload length after its copy.
        int offset = 0;

        System.arraycopy(segments.get(0), 1, buf, offset, 45);
        offset += 45;

        // Segment 1 lands at offset 45, right after segment 0's 45 bytes.
        System.arraycopy(segments.get(1), 1, buf, offset, 20);
        offset += 20;

        // Segment 2 writes one byte at offset 65; segment 3 then starts at 66.
        System.arraycopy(segments.get(2), 1, buf, offset, 1);
        offset += 1;

        System.arraycopy(segments.get(3), 1, buf, offset, 16);
        offset += 16;

        System.arraycopy(segments.get(4), 1, buf, offset, 29);
        offset += 29;

        System.arraycopy(segments.get(5), 1, buf, offset, 75);
        offset += 75;

        System.arraycopy(segments.get(6), 1, buf, offset, 25);
        offset += 25;

        System.arraycopy(segments.get(7), 1, buf, offset, 17);
        offset += 17;

        // Segment 8 starts at offset 228 and fills through 337.
        System.arraycopy(segments.get(8), 1, buf, offset, 110);
        offset += 110;

        System.arraycopy(segments.get(9), 1, buf, offset, 88);
        offset += 88;

        System.arraycopy(segments.get(10), 1, buf, offset, 17);
        offset += 17;

        System.arraycopy(segments.get(11), 1, buf, offset, 19);
        offset += 19;

        System.arraycopy(segments.get(12), 1, buf, offset, 36);
        offset += 36;

        System.arraycopy(segments.get(13), 1, buf, offset, 4);
        offset += 4;

        // Segment 14 starts at offset 502 and ends at 637.
        System.arraycopy(segments.get(14), 1, buf, offset, 136);
        offset += 136;

        // Segment 15 starts at offset 638 and fills the last 101 bytes up to index 738, so no
        // offset update is needed afterwards.
        System.arraycopy(segments.get(15), 1, buf, offset, 101);

        return buf;
    }

    /**
     * Accepts only a record of exactly 739 bytes, the size format builds, and returns null for any
     * other length.
     */
    @Override
    public DevData parse(byte[] info) {
        if (info.length != 739) {
            return null;
        }

        // The new data object receives this device and the raw record before the segments are
        // parsed.
        DevDataUrtu1933 dev = new DevDataUrtu1933(this, info);
        // The object is returned only if parseUrtuSegments reports success; on failure the partly
        // filled object is discarded and null comes back.
        if (dev.parseUrtuSegments(info)) {
            return dev;
        }

        return null;
    }

    /**
     * Maps a field id to its command builder and returns the built bytes. An unknown id and a
     * builder returning null both log an error and yield null, so callers see the same result for
     * either.
     */
    @Override
    public byte[] fieldCtrl(String pn, byte devAddr, String id, byte[] value) {
        byte[] result;
        // Ids are compared with the literal on the left, so a null id falls through to the
        // unsupported branch instead of throwing.
        if ("cltd_inverter_remote_switch".equals(id)) {
            result = ctrl_cltd_inverter_remote_switch(pn, devAddr, id, value);
        } else if ("cltd_inverter_output_voltage".equals(id)) {
            result = ctrl_cltd_inverter_output_voltage(pn, devAddr, id, value);
        } else if ("cltd_set_output_priority".equals(id)) {
            result = ctrl_cltd_set_output_priority(pn, devAddr, id, value);
        } else if ("cltd_set_output_mode".equals(id)) {
            result = ctrl_cltd_set_output_mode(pn, devAddr, id, value);
        } else if ("cltd_battery_mode".equals(id)) {
            result = ctrl_cltd_battery_mode(pn, devAddr, id, value);
        } else if ("cltd_charging_priority".equals(id)) {
            result = ctrl_cltd_charging_priority(pn, devAddr, id, value);
        } else if ("cltd_mains_charging_current".equals(id)) {
            result = ctrl_cltd_mains_charging_current(pn, devAddr, id, value);
        } else if ("cltd_maximum_charging_current".equals(id)) {
            result = ctrl_cltd_maximum_charging_current(pn, devAddr, id, value);
        } else if ("cltd_12Vbattery_input".equals(id)) {
            result = ctrl_cltd_12Vbattery_input(pn, devAddr, id, value);
        } else if ("cltd_24Vbattery_input".equals(id)) {
            // The 24V and 48V ids share the 12V builder, so all three produce the same EOD command
            // shape for the same value.
            result = ctrl_cltd_12Vbattery_input(pn, devAddr, id, value);
        } else if ("cltd_48Vbattery_input".equals(id)) {
            result = ctrl_cltd_12Vbattery_input(pn, devAddr, id, value);
        } else if ("cltd_restore_default".equals(id)) {
            result = ctrl_cltd_restore_default(pn, devAddr, id, value);
        } else if ("cltd_system_time".equals(id)) {
            result = ctrl_cltd_system_time(pn, devAddr, id, value);
        } else if ("cltd_rating_power".equals(id)) {
            result = ctrl_cltd_rating_power(pn, devAddr, id, value);
        } else if ("parallel_state".equals(id)) {
            result = ctrl_parallel_state(pn, devAddr, id, value);
        } else {
            if (Log.isError()) {
                // value is written into the message through Net.byte2HexStrSpace; the debug line
                // further down does the same.
                Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devAddr, id, Net.byte2HexStrSpace(value));
            }
            return null;
        }

        // Builders return null when the value's length does not fit their command, for example the
        // charging-current builders with a 4-byte value.
        if (result == null) {
            if (Log.isError()) {
                Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devAddr, id, Net.byte2HexStrSpace(value));
            }
            return null;
        }

        // The debug line records the incoming value, not the command that was built from it.
        if (Log.isDebug()) {
            Log.debug("pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devAddr, id, Net.byte2HexStrSpace(value));
        }

        return result;
    }

    /**
     * Returns an empty array and ignores all its arguments.
     */
    private byte[] ctrl_cltd_restore_default(String pn, byte devAddr, String id, byte[] value) {
        return new byte[]{};
    }

    /**
     * Accepts exactly four value bytes and wraps them in the EOD prefix and a trailing carriage
     * return. For example, ASCII "1234" becomes the 8 bytes "EOD1234\r".
     */
    private byte[] ctrl_cltd_12Vbattery_input(String pn, byte devAddr, String id, byte[] value) {
        // EODxxxxR
        if (value.length <= 3 || value.length > 4) {
            return null;
        }

        byte[] buf = new byte[8];
        buf[0] = (byte) 'E';
        buf[1] = (byte) 'O';
        buf[2] = (byte) 'D';
        buf[3] = value[0];
        buf[4] = value[1];
        buf[5] = value[2];
        buf[6] = value[3];
        buf[7] = (byte) '\r';
        return buf;
    }

    /**
     * Always produces 8 bytes. Three value bytes are copied as they are, so "120" gives
     * "CHGC120\r", and two bytes such as "30" become "CHGC030\r". Any other length, including
     * empty, returns null.
     */
    private byte[] ctrl_cltd_maximum_charging_current(String pn, byte devAddr, String id, byte[] value) {
        // CHGCxxxR, a two-digit value is padded with a leading '0'
        if (value.length == 3) {
            return new byte[]{(byte) 'C', (byte) 'H', (byte) 'G', (byte) 'C',
                    value[0], value[1], value[2], (byte) '\r'};
        }

        if (value.length == 2) {
            return new byte[]{(byte) 'C', (byte) 'H', (byte) 'G', (byte) 'C',
                    (byte) '0', value[0], value[1], (byte) '\r'};
        }

        return null;
    }

    /**
     * Always produces 7 bytes by padding to three digits. For example "100" gives "GCC100\r", "30"
     * gives "GCC030\r" and "5" gives "GCC005\r". An empty or longer value returns null.
     */
    private byte[] ctrl_cltd_mains_charging_current(String pn, byte devAddr, String id, byte[] value) {
        // Scmd GCCxxxR, shorter values are padded with leading '0'
        if (value.length == 3) {
            return new byte[]{(byte) 'G', (byte) 'C', (byte) 'C',
                    value[0], value[1], value[2], (byte) '\r'};
        }

        if (value.length == 2) {
            return new byte[]{(byte) 'G', (byte) 'C', (byte) 'C', (byte) '0',
                    value[0], value[1], (byte) '\r'};
        }

        if (value.length == 1) {
            return new byte[]{(byte) 'G', (byte) 'C', (byte) 'C', (byte) '0', (byte) '0',
                    value[0], (byte) '\r'};
        }


        return null;
    }

    /**
     * Builds a 6-byte CPR command from the first two value bytes, for example "01" becomes
     * "CPR01\r". There is no length check, so a value shorter than two bytes throws
     * ArrayIndexOutOfBoundsException and extra bytes are ignored.
     */
    private byte[] ctrl_cltd_charging_priority(String pn, byte devAddr, String id, byte[] value) {
        // Scmd CPRv0v1R
        byte[] buf = new byte[6];
        buf[0] = (byte) 'C';
        buf[1] = (byte) 'P';
        buf[2] = (byte) 'R';
        buf[3] = value[0];
        buf[4] = value[1];
        buf[5] = (byte) '\r';
        return buf;
    }

    /**
     * Uses only the first value byte, giving a 6-byte command such as "TBAT1\r"; an empty value
     * throws ArrayIndexOutOfBoundsException.
     */
    private byte[] ctrl_cltd_battery_mode(String pn, byte devAddr, String id, byte[] value) {
        // Scmd TBATxR
        return new byte[]{(byte) 'T', (byte) 'B', (byte) 'A', (byte) 'T',
                value[0], (byte) '\r'};
    }

    /**
     * Takes the first two value bytes, so "02" yields the 6 bytes "OPM02\r"; fewer than two bytes
     * throws.
     */
    private byte[] ctrl_cltd_set_output_mode(String pn, byte devAddr, String id, byte[] value) {
        // Scmd OPMx0x1R
        return new byte[]{(byte) 'O', (byte) 'P', (byte) 'M',
                value[0], value[1], (byte) '\r'};
    }

    /**
     * Same shape as the output-mode builder with the OPR prefix, for example "01" gives "OPR01\r".
     */
    private byte[] ctrl_cltd_set_output_priority(String pn, byte devAddr, String id, byte[] value) {
        // Scmd OPRx0x1R
        return new byte[]{(byte) 'O', (byte) 'P', (byte) 'R',
                value[0], value[1], (byte) '\r'};
    }

    /**
     * Copies exactly the first three value bytes after 'V', so "230" gives the 5 bytes "V230\r"; a
     * shorter value throws and longer ones are cut to three.
     */
    private byte[] ctrl_cltd_inverter_output_voltage(String pn, byte devAddr, String id, byte[] value) {
        // Scmd VxxxR
        return new byte[]{(byte) 'V',
                value[0], value[1], value[2],
                (byte) '\r'};
    }

    /**
     * Returns an empty array on either branch, so fieldCtrl treats the result as non-null and
     * returns it.
     */
    private byte[] ctrl_cltd_inverter_remote_switch(String pn, byte devAddr, String id, byte[] value) {
        if (Net.byte2HexStr(value).contains("00")) {
            return new byte[]{};
        }
        return new byte[]{};
    }

    /**
     * Produces an 11-byte command of "DATE", the first six value bytes and '\r'; a value shorter
     * than six bytes throws ArrayIndexOutOfBoundsException.
     */
    private byte[] ctrl_cltd_system_time(String pn, byte devAddr, String id, byte[] value) {
        // Scmd DATExxxxxxR
        return new byte[]{(byte) 'D', (byte) 'A', (byte) 'T', (byte) 'E',
                value[0], value[1], value[2], value[3], value[4], value[5],
                (byte) '\r'};
    }

    /**
     * Builds the same 11-byte layout as the system-time builder but with the TIME prefix, taking
     * the first six value bytes.
     */
    private byte[] ctrl_cltd_rating_power(String pn, byte devAddr, String id, byte[] value) {
        // Scmd TIMExxxxxxR
        return new byte[]{(byte) 'T', (byte) 'I', (byte) 'M', (byte) 'E',
                value[0], value[1], value[2], value[3], value[4], value[5],
                (byte) '\r'};
    }

    /**
     * Wraps one value byte as a 5-byte command, for example "1" becomes "PAR1\r".
     */
    private byte[] ctrl_parallel_state(String pn, byte devAddr, String id, byte[] value) {
        // Scmd PARxR
        return new byte[]{(byte) 'P', (byte) 'A', (byte) 'R',
                value[0],
                (byte) '\r'};
    }

    /**
     * Routes a read request by field id the same way fieldCtrl routes writes. The restore-default
     * and remote-switch ids have no read builder and fall to the unsupported branch.
     */
    @Override
    public byte[] ctrlRead(String pn, byte devAddr, String id) {
        byte[] cmd;
        if ("cltd_inverter_output_voltage".equals(id)) {
            cmd = read_cltd_inverter_output_voltage(pn, devAddr, id);
        } else if ("cltd_set_output_priority".equals(id)) {
            cmd = read_cltd_set_output_priority(pn, devAddr, id);
        } else if ("cltd_set_output_mode".equals(id)) {
            cmd = read_cltd_set_output_mode(pn, devAddr, id);
        } else if ("cltd_battery_mode".equals(id)) {
            cmd = read_cltd_battery_mode(pn, devAddr, id);
        } else if ("cltd_charging_priority".equals(id)) {
            cmd = read_cltd_charging_priority(pn, devAddr, id);
        } else if ("cltd_mains_charging_current".equals(id)) {
            cmd = read_cltd_mains_charging_current(pn, devAddr, id);
        } else if ("cltd_maximum_charging_current".equals(id)) {
            cmd = read_cltd_maximum_charging_current(pn, devAddr, id);
        } else if ("cltd_12Vbattery_input".equals(id)) {
            cmd = read_cltd_12Vbattery_input(pn, devAddr, id);
        } else if ("cltd_24Vbattery_input".equals(id)) {
            // As with writes, the 24V and 48V ids reuse the 12V read builder.
            cmd = read_cltd_12Vbattery_input(pn, devAddr, id);
        } else if ("cltd_48Vbattery_input".equals(id)) {
            cmd = read_cltd_12Vbattery_input(pn, devAddr, id);
        } else if ("cltd_system_time".equals(id)) {
            cmd = read_cltd_system_time(pn, devAddr, id);
        } else if ("cltd_rating_power".equals(id)) {
            cmd = read_cltd_rating_power(pn, devAddr, id);
        } else if ("parallel_state".equals(id)) {
            cmd = read_parallel_state(pn, devAddr, id);
        } else {
            if (Log.isError()) {
                Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, devAddr, id);
            }
            return null;
        }

        // None of the read builders here return null, so this branch is reached only if one of
        // them is changed to do so.
        if (cmd == null) {
            if (Log.isError()) {
                Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, devAddr, id);
            }
            return null;
        }

        return cmd;
    }

    /**
     * Each read builder returns a new empty array and ignores pn, devAddr and id.
     */
    private byte[] read_cltd_inverter_output_voltage(String pn, byte devAddr, String id) {
        return new byte[]{};
    }

    private byte[] read_cltd_set_output_priority(String pn, byte devAddr, String id) {
        return new byte[]{};
    }


    private byte[] read_cltd_set_output_mode(String pn, byte devAddr, String id) {
        return new byte[]{};
    }

    private byte[] read_cltd_battery_mode(String pn, byte devAddr, String id) {
        return new byte[]{};
    }


    private byte[] read_cltd_charging_priority(String pn, byte devAddr, String id) {
        return new byte[]{};
    }


    private byte[] read_cltd_mains_charging_current(String pn, byte devAddr, String id) {
        return new byte[]{};
    }


    private byte[] read_cltd_maximum_charging_current(String pn, byte devAddr, String id) {
        return new byte[]{};
    }


    /**
     * Serves the 12V, 24V and 48V ids alike, since ctrlRead routes all three here.
     */
    private byte[] read_cltd_12Vbattery_input(String pn, byte devAddr, String id) {
        return new byte[]{};
    }

    private byte[] read_cltd_system_time(String pn, byte devAddr, String id) {
        return new byte[]{};
    }


    private byte[] read_cltd_rating_power(String pn, byte devAddr, String id) {
        return new byte[]{};
    }

    /**
     * Handles the parallel_state id, the only id routed by ctrlRead without the cltd_ prefix.
     */
    private byte[] read_parallel_state(String pn, byte devAddr, String id) {
        return new byte[]{};
    }
}

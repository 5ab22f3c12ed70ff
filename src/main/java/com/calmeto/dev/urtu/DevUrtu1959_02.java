/*
 * Frames and validates the configuration of one device type on top of DevUrtu, as sixteen segments
 * with ids 0 to 15. Each segment arrives with one extra byte at each end. checkFormat4Segment
 * checks a single received segment by its exact length, then passes its inner payload to the
 * inherited parseUrtuSegment. format strips that framing from all sixteen segments and joins them
 * into one 739-byte block, which is the only length parse accepts before handing it to
 * DevDataUrtu1959. fieldCtrl and ctrlRead turn a field id string into a command frame through one
 * private helper per field, and log and return null for ids they do not know.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Log;
import misc.Net;

/**
 * The SEGn_LEN constants declared beside each parser are shared by checkFormat4Segment, format and
 * parse. Changing one changes the expected frame size for that segment, the position of every
 * later segment in the joined block, and the 739-byte total.
 */
public class DevUrtu1959_02 extends DevUrtu {
    
    private static final int PREFIX_SUFFIX = 2; // 每帧前缀一个字节,后缀一个字节

    /**
     * Returns sixteen entries, the same count as the segment ids 0 to 15 handled below. Every
     * entry is an empty byte array, and pn and devaddr are not used to build them.
     */
    @Override
    public ArrayList<byte[]> datFetchCmds(String pn, byte devaddr) {
        ArrayList<byte[]> cmdSet = new ArrayList<>();
        cmdSet.add(new byte[] {});
        cmdSet.add(new byte[] {});
        cmdSet.add(new byte[] {});
        cmdSet.add(new byte[] {});
        cmdSet.add(new byte[] {});
        cmdSet.add(new byte[] {});
        cmdSet.add(new byte[] {});
        cmdSet.add(new byte[] {});
        cmdSet.add(new byte[] {});
        cmdSet.add(new byte[] {});
        cmdSet.add(new byte[] {});
        cmdSet.add(new byte[] {});
        cmdSet.add(new byte[] {});
        cmdSet.add(new byte[] {});
        cmdSet.add(new byte[] {});
        cmdSet.add(new byte[] {});
        return cmdSet;
    }

    /**
     * Accepts a segment only if its id is 0 to 15, its length is exactly SEGn_LEN plus the two
     * framing bytes, and parseUrtuSegment returns non-null for the payload. Each id branch is
     * self-contained and returns directly, so the order of the checks does not matter.
     */
    @Override
    public boolean checkFormat4Segment(String pn, int segId, byte[] segData) {
        if (segId == 0) {
            // For segment 0 the frame must be 45 + 2 = 47 bytes. Any other size is rejected before
            // parsing, which also keeps the array copy in parseSeg0 within bounds.
            if (segData.length != (SEG0_LEN + PREFIX_SUFFIX)) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, (SEG0_LEN + PREFIX_SUFFIX),
                            segData.length);
                }
                return false;
            }
            // PREFIX_SUFFIX - 1 evaluates to 1, the index of the first payload byte after the
            // single prefix byte. The copy of SEG0_LEN bytes therefore stops just before the
            // suffix byte.
            return parseSeg0(segData, PREFIX_SUFFIX - 1, SEG0_LEN) != null;
        }
        if (segId == 1) {
            if (segData.length != (SEG1_LEN + PREFIX_SUFFIX)) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, (SEG1_LEN + PREFIX_SUFFIX),
                            segData.length);
                }
                return false;
            }
            return parseSeg1(segData, PREFIX_SUFFIX - 1, SEG1_LEN) != null;
        }
        // Segment 2 carries a single payload byte, so a valid frame is 3 bytes and only the byte
        // at index 1 is parsed.
        if (segId == 2) {
            if (segData.length != (SEG2_LEN + PREFIX_SUFFIX)) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, (SEG2_LEN + PREFIX_SUFFIX),
                            segData.length);
                }
                return false;
            }
            return parseSeg2(segData, PREFIX_SUFFIX - 1, SEG2_LEN) != null;
        }
        if (segId == 3) {
            if (segData.length != (SEG3_LEN + PREFIX_SUFFIX)) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, (SEG3_LEN + PREFIX_SUFFIX),
                            segData.length);
                }
                return false;
            }
            return parseSeg3(segData, PREFIX_SUFFIX - 1, SEG3_LEN) != null;
        }
        if (segId == 4) {
            if (segData.length != (SEG4_LEN + PREFIX_SUFFIX)) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, (SEG4_LEN + PREFIX_SUFFIX),
                            segData.length);
                }
                return false;
            }
            return parseSeg4(segData, PREFIX_SUFFIX - 1, SEG4_LEN) != null;
        }
        if (segId == 5) {
            if (segData.length != (SEG5_LEN + PREFIX_SUFFIX)) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, (SEG5_LEN + PREFIX_SUFFIX),
                            segData.length);
                }
                return false;
            }
            return parseSeg5(segData, PREFIX_SUFFIX - 1, SEG5_LEN) != null;
        }
        if (segId == 6) {
            if (segData.length != (SEG6_LEN + PREFIX_SUFFIX)) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, (SEG6_LEN + PREFIX_SUFFIX),
                            segData.length);
                }
                return false;
            }
            return parseSeg6(segData, PREFIX_SUFFIX - 1, SEG6_LEN) != null;
        }

        if (segId == 7) {
            if (segData.length != (SEG7_LEN + PREFIX_SUFFIX)) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, (SEG7_LEN + PREFIX_SUFFIX),
                            segData.length);
                }
                return false;
            }
            return parseSeg7(segData, PREFIX_SUFFIX - 1, SEG7_LEN) != null;
        }
        if (segId == 8) {
            if (segData.length != (SEG8_LEN + PREFIX_SUFFIX)) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, (SEG8_LEN + PREFIX_SUFFIX),
                            segData.length);
                }
                return false;
            }
            return parseSeg8(segData, PREFIX_SUFFIX - 1, SEG8_LEN) != null;
        }
        if (segId == 9) {
            if (segData.length != (SEG9_LEN + PREFIX_SUFFIX)) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, (SEG9_LEN + PREFIX_SUFFIX),
                            segData.length);
                }
                return false;
            }
            return parseSeg9(segData, PREFIX_SUFFIX - 1, SEG9_LEN) != null;
        }
        if (segId == 10) {
            if (segData.length != (SEG10_LEN + PREFIX_SUFFIX)) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, (SEG10_LEN + PREFIX_SUFFIX),
                            segData.length);
                }
                return false;
            }
            return parseSeg10(segData, PREFIX_SUFFIX - 1, SEG10_LEN) != null;
        }
        if (segId == 11) {
            if (segData.length != (SEG11_LEN + PREFIX_SUFFIX)) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, (SEG11_LEN + PREFIX_SUFFIX),
                            segData.length);
                }
                return false;
            }
            return parseSeg11(segData, PREFIX_SUFFIX - 1, SEG11_LEN) != null;
        }
        if (segId == 12) {
            if (segData.length != (SEG12_LEN + PREFIX_SUFFIX)) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, (SEG12_LEN + PREFIX_SUFFIX),
                            segData.length);
                }
                return false;
            }
            return parseSeg12(segData, PREFIX_SUFFIX - 1, SEG12_LEN) != null;
        }
        if (segId == 13) {
            if (segData.length != (SEG13_LEN + PREFIX_SUFFIX)) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, (SEG13_LEN + PREFIX_SUFFIX),
                            segData.length);
                }
                return false;
            }
            return parseSeg13(segData, PREFIX_SUFFIX - 1, SEG13_LEN) != null;
        }
        if (segId == 14) {
            if (segData.length != (SEG14_LEN + PREFIX_SUFFIX)) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, (SEG14_LEN + PREFIX_SUFFIX),
                            segData.length);
                }
                return false;
            }
            return parseSeg14(segData, PREFIX_SUFFIX - 1, SEG14_LEN) != null;
        }
        if (segId == 15) {
            if (segData.length != (SEG15_LEN + PREFIX_SUFFIX)) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, (SEG15_LEN + PREFIX_SUFFIX),
                            segData.length);
                }
                return false;
            }
            // Unlike the earlier branches, segment 15 keeps the parse result in a local. A null
            // result falls through to the final return false rather than returning inside the
            // branch.
            UrtuSegmentVal segmentVal = parseSeg15(segData, PREFIX_SUFFIX - 1, SEG15_LEN);

            if (segmentVal != null) {
                return true;
            }
        }
        // Reached for any segId outside 0 to 15, including negative ids, and for a segment 15 that
        // fails to parse.
        return false;
    }

    private static final int SEG0_LEN = 45;
    /**
     * Every parseSegN follows the same pattern: copy length bytes starting at offset into a fresh
     * array, confirm the length matches that segment's constant, and delegate to parseUrtuSegment
     * with the segment id. A null return means the segment is invalid.
     */
    private final UrtuSegmentVal parseSeg0(byte[] segData, int offset, int length) {

        byte[] segdata = new byte[length];

        // System.arraycopy throws IndexOutOfBoundsException if segData is shorter than offset +
        // length. checkFormat4Segment checks the full frame length before calling, so its calls
        // stay in range.
        System.arraycopy(segData, offset, segdata, 0, length);
        // checkFormat4Segment always passes SEG0_LEN here, so this test holds for its calls. Any
        // other length yields null, but only after the copy has run.
        if (length != SEG0_LEN)
            return null;

        // The first argument must match the segment id. parseUrtuSegment receives only the
        // payload, with both framing bytes already removed.
        return parseUrtuSegment(0, segdata);
    }

    private static final int SEG1_LEN = 20;
    private final UrtuSegmentVal parseSeg1(byte[] segData, int offset, int length) {

        byte[] segdata = new byte[length];

        System.arraycopy(segData, offset, segdata, 0, length);
        if (length != SEG1_LEN)
            return null;

        return parseUrtuSegment(1, segdata);
    }

    private static final int SEG2_LEN = 1;
    private final UrtuSegmentVal parseSeg2(byte[] segData, int offset, int length) {

        byte[] segdata = new byte[length];

        System.arraycopy(segData, offset, segdata, 0, length);
        if (length != SEG2_LEN)
            return null;

        return parseUrtuSegment(2, segdata);
    }

    private static final int SEG3_LEN = 16;

    private final UrtuSegmentVal parseSeg3(byte[] segData, int offset, int length) {

        byte[] segdata = new byte[length];

        System.arraycopy(segData, offset, segdata, 0, length);
        if (length != SEG3_LEN)
            return null;

        return parseUrtuSegment(3, segdata);
    }

    private static final int SEG4_LEN = 29;

    private final UrtuSegmentVal parseSeg4(byte[] segData, int offset, int length) {

        byte[] segdata = new byte[length];

        System.arraycopy(segData, offset, segdata, 0, length);
        if (length != SEG4_LEN)
            return null;

        return parseUrtuSegment(4, segdata);
    }

    /**
     * Segment 5 is the third largest at 75 bytes, so a valid frame for it is 77 bytes.
     */
    private static final int SEG5_LEN = 75;

    private final UrtuSegmentVal parseSeg5(byte[] segData, int offset, int length) {

        byte[] segdata = new byte[length];

        System.arraycopy(segData, offset, segdata, 0, length);
        if (length != SEG5_LEN)
            return null;

        return parseUrtuSegment(5, segdata);
    }

    private static final int SEG6_LEN = 25;

    private final UrtuSegmentVal parseSeg6(byte[] segData, int offset, int length) {

        byte[] segdata = new byte[length];

        System.arraycopy(segData, offset, segdata, 0, length);
        if (length != SEG6_LEN)
            return null;

        return parseUrtuSegment(6, segdata);
    }

    private static final int SEG7_LEN = 17;

    private final UrtuSegmentVal parseSeg7(byte[] segData, int offset, int length) {

        byte[] segdata = new byte[length];

        System.arraycopy(segData, offset, segdata, 0, length);
        if (length != SEG7_LEN)
            return null;

        return parseUrtuSegment(7, segdata);
    }

    /**
     * Segment 8 is 110 bytes and sits at offset 228 in the block built by format.
     */
    private static final int SEG8_LEN = 110;

    private final UrtuSegmentVal parseSeg8(byte[] segData, int offset, int length) {

        byte[] segdata = new byte[length];

        System.arraycopy(segData, offset, segdata, 0, length);
        if (length != SEG8_LEN)
            return null;

        return parseUrtuSegment(8, segdata);
    }

    private static final int SEG9_LEN = 88;

    private final UrtuSegmentVal parseSeg9(byte[] segData, int offset, int length) {

        byte[] segdata = new byte[length];

        System.arraycopy(segData, offset, segdata, 0, length);
        if (length != SEG9_LEN)
            return null;

        return parseUrtuSegment(9, segdata);
    }

    private static final int SEG10_LEN = 17;

    private final UrtuSegmentVal parseSeg10(byte[] segData, int offset, int length) {

        byte[] segdata = new byte[length];

        System.arraycopy(segData, offset, segdata, 0, length);
        if (length != SEG10_LEN)
            return null;

        return parseUrtuSegment(10, segdata);
    }

    private static final int SEG11_LEN = 19;

    private final UrtuSegmentVal parseSeg11(byte[] segData, int offset, int length) {

        byte[] segdata = new byte[length];

        System.arraycopy(segData, offset, segdata, 0, length);
        if (length != SEG11_LEN)
            return null;

        return parseUrtuSegment(11, segdata);
    }

    private static final int SEG12_LEN = 36;

    private final UrtuSegmentVal parseSeg12(byte[] segData, int offset, int length) {

        byte[] segdata = new byte[length];

        System.arraycopy(segData, offset, segdata, 0, length);
        if (length != SEG12_LEN)
            return null;

        return parseUrtuSegment(12, segdata);
    }

    private static final int SEG13_LEN = 4;

    private final UrtuSegmentVal parseSeg13(byte[] segData, int offset, int length) {

        byte[] segdata = new byte[length];

        System.arraycopy(segData, offset, segdata, 0, length);
        if (length != SEG13_LEN)
            return null;

        return parseUrtuSegment(13, segdata);
    }

    /**
     * Segment 14 is the largest at 136 bytes and occupies offsets 502 to 637 of the joined block.
     */
    private static final int SEG14_LEN = 136;

    private final UrtuSegmentVal parseSeg14(byte[] segData, int offset, int length) {

        byte[] segdata = new byte[length];

        System.arraycopy(segData, offset, segdata, 0, length);
        if (length != SEG14_LEN)
            return null;

        return parseUrtuSegment(14, segdata);
    }

    /**
     * Segment 15 is the last. At 101 bytes it fills offsets 638 to 738, ending exactly at the
     * 739-byte total.
     */
    private static final int SEG15_LEN = 101;

    private final UrtuSegmentVal parseSeg15(byte[] segData, int offset, int length) {

        byte[] segdata = new byte[length];

        System.arraycopy(segData, offset, segdata, 0, length);
        if (length != SEG15_LEN)
            return null;

        return parseUrtuSegment(15, segdata);
    }

    /**
     * Requires at least sixteen entries, in segment-id order. Entry n must hold at least SEGn_LEN
     * + 1 bytes, because copying starts at index 1; otherwise List.get or System.arraycopy throws.
     * Frames that passed checkFormat4Segment are SEGn_LEN + 2 long and satisfy this. Any trailing
     * suffix byte is simply left uncopied.
     */
    @Override
    public byte[] format(ArrayList<byte[]> segmentes) {
        int offset = 0;
        // The sixteen lengths sum to 45+20+1+16+29+75+25+17+110+88+17+19+36+4+136+101 = 739 bytes.
        byte[] cfg = new byte[SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN
                + SEG8_LEN + SEG9_LEN + SEG10_LEN + SEG11_LEN + SEG12_LEN + SEG13_LEN + SEG14_LEN + SEG15_LEN];

        // Source index 1 skips each frame's prefix byte. Segment 0 lands at offset 0, and offset
        // then advances by that segment's length, so segment 1 starts at 45, segment 2 at 65 and
        // segment 3 at 66.
        System.arraycopy(segmentes.get(0), 1, cfg, offset, SEG0_LEN);
        offset += SEG0_LEN;
        System.arraycopy(segmentes.get(1), 1, cfg, offset, SEG1_LEN);
        offset += SEG1_LEN;
        System.arraycopy(segmentes.get(2), 1, cfg, offset, SEG2_LEN);
        offset += SEG2_LEN;
        System.arraycopy(segmentes.get(3), 1, cfg, offset, SEG3_LEN);
        offset += SEG3_LEN;
        System.arraycopy(segmentes.get(4), 1, cfg, offset, SEG4_LEN);
        offset += SEG4_LEN;
        System.arraycopy(segmentes.get(5), 1, cfg, offset, SEG5_LEN);
        offset += SEG5_LEN;
        System.arraycopy(segmentes.get(6), 1, cfg, offset, SEG6_LEN);
        offset += SEG6_LEN;
        System.arraycopy(segmentes.get(7), 1, cfg, offset, SEG7_LEN);
        offset += SEG7_LEN;
        System.arraycopy(segmentes.get(8), 1, cfg, offset, SEG8_LEN);
        offset += SEG8_LEN;
        // Offsets keep accumulating: segment 9 is written at 338 and segment 10 at 426.
        System.arraycopy(segmentes.get(9), 1, cfg, offset, SEG9_LEN);
        offset += SEG9_LEN;
        System.arraycopy(segmentes.get(10), 1, cfg, offset, SEG10_LEN);
        offset += SEG10_LEN;
        System.arraycopy(segmentes.get(11), 1, cfg, offset, SEG11_LEN);
        offset += SEG11_LEN;
        System.arraycopy(segmentes.get(12), 1, cfg, offset, SEG12_LEN);
        offset += SEG12_LEN;
        System.arraycopy(segmentes.get(13), 1, cfg, offset, SEG13_LEN);
        offset += SEG13_LEN;
        System.arraycopy(segmentes.get(14), 1, cfg, offset, SEG14_LEN);
        offset += SEG14_LEN;
        // Segment 15 is written at offset 638 and fills the block to its end, so offset is not
        // advanced afterwards.
        System.arraycopy(segmentes.get(15), 1, cfg, offset, SEG15_LEN);
        return cfg;
    }

    @Override
    public DevData parse(byte[] data) {
        // This is the same sum as the block allocated in format, 739 bytes, so a block built by
        // format has exactly the length accepted here.
        int CFG_TOTAL_LEN = SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN
                + SEG8_LEN + SEG9_LEN + SEG10_LEN + SEG11_LEN + SEG12_LEN + SEG13_LEN + SEG14_LEN + SEG15_LEN;
        // Any other length, including an empty array, yields null without building device data.
        if (data.length != CFG_TOTAL_LEN)
            return null;

        DevDataUrtu1959 deviceData = new DevDataUrtu1959(this, data);

        // The device data object is returned only when parseUrtuSegments reports success on the
        // same bytes it was constructed with. Otherwise the caller gets null, so a partially
        // parsed object is never returned.
        return deviceData.parseUrtuSegments(data) ? deviceData : null;
    }

    /**
     * Dispatches on the exact, case-sensitive field id to a helper that builds the outgoing
     * command from cmdBody. The result is null, after an error log, either when the id is unknown
     * or when the helper rejects the body. Any non-null result is returned, including an empty
     * array.
     */
    @Override
    public byte[] fieldCtrl(String pn, byte devAddr, String cfgField, byte[] cmdBody) {
        byte[] fieldCtrlCmd = null;
        if ("cltd_inverter_remote_switch".equals(cfgField)) {

            fieldCtrlCmd = ctrl_cltd_inverter_remote_switch(pn, devAddr, cfgField, cmdBody);
        } else if ("cltd_inverter_output_voltage".equals(cfgField)) {

            fieldCtrlCmd = ctrl_cltd_inverter_output_voltage(pn, devAddr, cfgField, cmdBody);
        } else if ("cltd_set_output_priority".equals(cfgField)) {

            fieldCtrlCmd = ctrl_cltd_set_output_priority(pn, devAddr, cfgField, cmdBody);
        } else if ("cltd_set_output_mode".equals(cfgField)) {

            fieldCtrlCmd = ctrl_cltd_set_output_mode(pn, devAddr, cfgField, cmdBody);
        } else if ("cltd_battery_mode".equals(cfgField)) {

            fieldCtrlCmd = ctrl_cltd_battery_mode(pn, devAddr, cfgField, cmdBody);
        } else if ("cltd_charging_priority".equals(cfgField)) {

            fieldCtrlCmd = ctrl_cltd_charging_priority(pn, devAddr, cfgField, cmdBody);
        } else if ("cltd_mains_charging_current".equals(cfgField)) {

            fieldCtrlCmd = ctrl_cltd_mains_charging_current(pn, devAddr, cfgField, cmdBody);
        } else if ("cltd_maximum_charging_current".equals(cfgField)) {

            fieldCtrlCmd = ctrl_cltd_maximum_charging_current(pn, devAddr, cfgField, cmdBody);
        } else if ("cltd_12Vbattery_input".equals(cfgField)) {

            fieldCtrlCmd = ctrl_cltd_12Vbattery_input(pn, devAddr, cfgField, cmdBody);
        } else if ("cltd_24Vbattery_input".equals(cfgField)) { // 写入内容的格式一样，4位

            fieldCtrlCmd = ctrl_cltd_12Vbattery_input(pn, devAddr, cfgField, cmdBody);
        } else if ("cltd_48Vbattery_input".equals(cfgField)) {

            // The 12V, 24V and 48V ids all go to the same builder, which does not use its id
            // argument. The same body therefore produces byte-identical frames for all three.
            fieldCtrlCmd = ctrl_cltd_12Vbattery_input(pn, devAddr, cfgField, cmdBody);
        } else if ("cltd_restore_default".equals(cfgField)) {

            fieldCtrlCmd = ctrl_cltd_restore_default(pn, devAddr, cfgField, cmdBody);
        } else if ("cltd_system_time".equals(cfgField)) {

            fieldCtrlCmd = ctrl_cltd_system_time(pn, devAddr, cfgField, cmdBody);}
            else if ("cltd_rating_power".equals(cfgField)) {

            fieldCtrlCmd = ctrl_cltd_rating_power(pn, devAddr, cfgField, cmdBody);}
         else {
            // Unknown ids stop here, before any helper runs. cmdBody is still dumped as spaced hex
            // in the log.
            if (Log.isError()) {
                Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devAddr, cfgField,
                        Net.byte2HexStrSpace(cmdBody));
            }
            return null;
        }

        // This is reached when a length-checking helper, such as the battery-input or
        // charging-current builders, receives a body of unsupported size.
        if (fieldCtrlCmd == null) {
            if (Log.isError()) {
                Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devAddr, cfgField,
                        Net.byte2HexStrSpace(cmdBody));
            }
            return null;
        } else {
            // The debug line shows the incoming cmdBody, not the frame being returned.
            if (Log.isDebug()) {
                Log.debug("pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devAddr, cfgField,
                        Net.byte2HexStrSpace(cmdBody));
            }
            return fieldCtrlCmd;
        }
    }

    /**
     * Returns a non-null empty array, so fieldCtrl treats it as a built command and returns it.
     */
    private byte[] ctrl_cltd_restore_default(String pn, byte devAddr, String id, byte[] data) {
        return new byte[] {};
    }

    /**
     * The test allows only a length of exactly 4, since more than 3 and at most 4 admits nothing
     * else. The result is an 8-byte frame: three fixed bytes, the four body bytes, and the
     * trailing 0x0D.
     */
    private byte[] ctrl_cltd_12Vbattery_input(String pn, byte devAddr, String id, byte[] data) {
        if (data.length > 3 && data.length <= 4) {
            return new byte[] { 0x45, 0x4F, 0x44, data[0], data[1], data[2], data[3], 0x0D };
        }
        return null;
    }

    private byte[] ctrl_cltd_maximum_charging_current(String pn, byte devAddr, String id, byte[] data) {
        byte[] cmd = null;
        // Three body bytes are copied as they are into an 8-byte frame behind a four-byte fixed
        // prefix.
        if (data.length == 3) {
            cmd = new byte[] { 0x43, 0x48, 0x47, 0x43, data[0], data[1], data[2], 0x0D };
        } else if (data.length == 2) {
            // A two-byte body is padded at the front with 0x30, so the frame always carries three
            // value bytes. For example, {a, b} becomes prefix, 0x30, a, b, 0x0D. Bodies of 0, 1 or
            // 4+ bytes give null.
            cmd = new byte[] { 0x43, 0x48, 0x47, 0x43, 0x30, data[0], data[1], 0x0D };
        } else {
            cmd = null;
        }
        return cmd;
    }

    /**
     * Builds a 7-byte frame with a three-byte prefix. Bodies of 1 to 3 bytes are left-padded with
     * 0x30 to three value bytes; for example, {a} becomes prefix, 0x30, 0x30, a, 0x0D. Empty or
     * longer bodies give null.
     */
    private byte[] ctrl_cltd_mains_charging_current(String pn, byte devAddr, String id, byte[] data) {
        byte[] cmd = null;
        if (data.length == 3) {
            cmd = new byte[] { 0x47, 0x43, 0x43, data[0], data[1], data[2], 0x0D };
        } else if (data.length == 2) {
            cmd = new byte[] { 0x47, 0x43, 0x43, 0x30, data[0], data[1], 0x0D };
        } else if (data.length == 1) {
            cmd = new byte[] { 0x47, 0x43, 0x43, 0x30, 0x30, data[0], 0x0D };
        } else {
            cmd = null;
        }
        return cmd;
    }

    /**
     * There is no length check. The body must have at least two bytes, or indexing throws
     * ArrayIndexOutOfBoundsException; bytes beyond the second are ignored. The frame is always 6
     * bytes.
     */
    private byte[] ctrl_cltd_charging_priority(String pn, byte devAddr, String id, byte[] data) {
        return new byte[] { 0x43, 0x50, 0x52, data[0], data[1], 0x0D };
    }

    /**
     * Only data[0] is used, behind a four-byte prefix. An empty body throws
     * ArrayIndexOutOfBoundsException, and extra bytes are dropped.
     */
    private byte[] ctrl_cltd_battery_mode(String pn, byte devAddr, String id, byte[] data) {
        return new byte[] { 0x54, 0x42, 0x41, 0x54, data[0], 0x0D };
    }

    /**
     * Takes exactly the first two body bytes behind a three-byte prefix, giving a 6-byte frame.
     * The body needs at least two bytes.
     */
    private byte[] ctrl_cltd_set_output_mode(String pn, byte devAddr, String id, byte[] data) {

        return new byte[] { 0x4F, 0x50, 0x4D, data[0], data[1], 0x0D };
    }

    /**
     * This has the same shape as the output-mode frame: only the third prefix byte differs, and
     * two body bytes are required.
     */
    private byte[] ctrl_cltd_set_output_priority(String pn, byte devAddr, String id, byte[] data) {

        return new byte[] { 0x4F, 0x50, 0x52, data[0], data[1], 0x0D };
    }

    /**
     * Produces a 5-byte frame from one fixed leading byte, the first three body bytes, and 0x0D.
     * The body needs at least three bytes.
     */
    private byte[] ctrl_cltd_inverter_output_voltage(String pn, byte devAddr, String id, byte[] data) {

        return new byte[] { 0x56, data[0], data[1], data[2], 0x0D };
    }

    /**
     * The body is rendered as hex text and searched for the substring "00". Both branches return
     * an empty array, so fieldCtrl returns an empty, non-null command whatever the body contains.
     */
    private byte[] ctrl_cltd_inverter_remote_switch(String pn, byte devAddr, String id, byte[] data) {
        String hex = Net.byte2HexStr(data);
        if (hex.contains("00")) {
            return new byte[] {};
        } else {
            return new byte[] {};
        }
    }

    /**
     * Builds an 11-byte frame from a four-byte prefix, the first six body bytes, and 0x0D. A body
     * shorter than six bytes throws ArrayIndexOutOfBoundsException.
     */
    private byte[] ctrl_cltd_system_time(String pn, byte devAddr, String id, byte[] data) {
        return new byte[] { 0x44, 0x41, 0x54, 0x45, data[0], data[1], data[2], data[3], data[4], data[5], 0x0D };
    }

    /**
     * This follows the same 11-byte, six-body-byte layout as the system time frame, with a
     * different four-byte prefix.
     */
    private byte[] ctrl_cltd_rating_power(String pn, byte devAddr, String id, byte[] data) {
        return new byte[] { 0x54, 0x49, 0x4D, 0x45, data[0], data[1], data[2], data[3], data[4], data[5], 0x0D };
    }




    /**
     * Uses the same dispatch as fieldCtrl with no body. The remote switch and restore-default ids
     * are not listed here, so requests for them take the unsupported branch and return null.
     */
    @Override
    public byte[] ctrlRead(String pn, byte devAddr, String cfgField) {
        byte[] fieldReadCmd = null;
        if ("cltd_inverter_output_voltage".equals(cfgField)) {

            fieldReadCmd = read_cltd_inverter_output_voltage(pn, devAddr, cfgField);
        } else if ("cltd_set_output_priority".equals(cfgField)) {

            fieldReadCmd = read_cltd_set_output_priority(pn, devAddr, cfgField);
        } else if ("cltd_set_output_mode".equals(cfgField)) {

            fieldReadCmd = read_cltd_set_output_mode(pn, devAddr, cfgField);
        } else if ("cltd_battery_mode".equals(cfgField)) {

            fieldReadCmd = read_cltd_battery_mode(pn, devAddr, cfgField);
        } else if ("cltd_charging_priority".equals(cfgField)) {

            fieldReadCmd = read_cltd_charging_priority(pn, devAddr, cfgField);
        } else if ("cltd_mains_charging_current".equals(cfgField)) {

            fieldReadCmd = read_cltd_mains_charging_current(pn, devAddr, cfgField);
        } else if ("cltd_maximum_charging_current".equals(cfgField)) {

            fieldReadCmd = read_cltd_maximum_charging_current(pn, devAddr, cfgField);
        } else if ("cltd_12Vbattery_input".equals(cfgField)) {

            fieldReadCmd = read_cltd_12Vbattery_input(pn, devAddr, cfgField);
        } else if ("cltd_24Vbattery_input".equals(cfgField)) {

            fieldReadCmd = read_cltd_12Vbattery_input(pn, devAddr, cfgField);
        } else if ("cltd_48Vbattery_input".equals(cfgField)) {

            // Like the write path, the three battery-input ids share one read builder and yield
            // the same result.
            fieldReadCmd = read_cltd_12Vbattery_input(pn, devAddr, cfgField);
        

        } else if ("cltd_system_time".equals(cfgField)) {

            fieldReadCmd = read_cltd_system_time(pn, devAddr, cfgField);
        } else if ("cltd_rating_power".equals(cfgField)) {

            fieldReadCmd = read_cltd_rating_power(pn, devAddr, cfgField);
        } else {
            if (Log.isError()) {
                Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, devAddr, cfgField);
            }
            return null;
        }

        // Every read builder shown returns a non-null empty array. This branch is reached only if
        // a builder is changed to return null.
        if (fieldReadCmd == null) {
            if (Log.isError()) {
                Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, devAddr, cfgField);
            }
            return null;
        } else {


            return fieldReadCmd;
        }
    }

    /**
     * Each read builder returns a new empty array and ignores its arguments, so ctrlRead returns
     * an empty command for every supported id.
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

    private byte[] read_cltd_12Vbattery_input(String pn, byte devAddr, String id) {
     
        return new byte[] {};
    }

    
    /**
     * Like the other read builders, this returns an empty array regardless of pn, devAddr or id.
     */
    private byte[] read_cltd_system_time(String pn, byte devAddr, String id) {
     
        
        return new byte[] {};
    }

    private byte[] read_cltd_rating_power(String pn, byte devAddr, String id) {
     
        return new byte[] {};
    }
}

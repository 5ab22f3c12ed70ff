/*
 * Handles one device model's data and control commands. A block of seven fixed-length segments is
 * validated, packed and parsed, and named control ids are turned into byte commands. Each received
 * segment frame has one byte before its payload and one after. checkFormat4Segment checks each
 * frame's length and runs its payload through parseUrtuSegment. format strips the framing and
 * packs the seven payloads end to end into a 693-byte block, and parse accepts only that length
 * before handing the block to DevDataUrtu098A. fieldCtrl and ctrlRead dispatch on the control id
 * string to private builders, and they log and return null for ids they do not handle.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Log;
import misc.Net;

public class DevUrtu098A_01 extends DevUrtu {
    /**
     * Bytes of framing around each segment payload: one before it, which is why payloads are read
     * from offset 1, and one after it, so a 107-byte payload arrives as 109 bytes.
     */
    private static final int PREFIX_SUFFIX = 2;
    /**
     * Payload lengths of segments 0 to 6. Their sum, 693, is the block size that format builds and
     * parse requires, and each length also fixes where later segments land in the block.
     */
    private static final int SEG0_LEN = 107;
    private static final int SEG1_LEN = 107;
    private static final int SEG2_LEN = 35;
    private static final int SEG3_LEN = 136;
    private static final int SEG4_LEN = 110;
    private static final int SEG5_LEN = 88;
    private static final int SEG6_LEN = 110;

    /**
     * Returns one command entry per segment, seven in all, in segment order 0 to 6; pn and devAddr
     * do not change the result.
     */
    @Override
    public ArrayList<byte[]> datFetchCmds(String pn, byte devAddr) {
        var cmds = new ArrayList<byte[]>();

        cmds.add(new byte[] { });
        cmds.add(new byte[] { });
        cmds.add(new byte[] { });
        cmds.add(new byte[] { });
        cmds.add(new byte[] { });
        cmds.add(new byte[] { });
        cmds.add(new byte[] { });

        return cmds;
    }

    /**
     * Checks one received segment frame. Its length must equal the payload length plus the two
     * framing bytes, and the frame counts as valid only if parsing the payload returns non-null.
     * For segment 2, a 37-byte frame passes the length test, while a 36- or 38-byte frame logs at
     * debug level and returns false. A segIndex outside 0 to 6 returns false without logging.
     */
    @Override
    public boolean checkFormat4Segment(String pn, int segIndex, byte[] segData) {
        if (segIndex == 0) {
            if (segData.length != SEG0_LEN + PREFIX_SUFFIX) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG0_LEN + PREFIX_SUFFIX,
                            segData.length);
                }

                return false;
            }

            // The payload starts after the one leading byte, so for a 109-byte frame indexes 1 to
            // 107 are parsed and the trailing byte at index 108 is left out.
            return parseSeg0(segData, 1, SEG0_LEN) != null;
        } else if (segIndex == 1) {
            if (segData.length != SEG1_LEN + PREFIX_SUFFIX) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn,
                            SEG0_LEN + PREFIX_SUFFIX,
                            segData.length);
                }

                return false;
            }

            return parseSeg1(segData, 1, SEG1_LEN) != null;
        } else if (segIndex == 2) {
            if (segData.length != SEG2_LEN + PREFIX_SUFFIX) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn,
                            SEG2_LEN + PREFIX_SUFFIX,
                            segData.length);
                }

                return false;
            }

            return parseSeg2(segData, 1, SEG2_LEN) != null;
        } else if (segIndex == 3) {
            if (segData.length != SEG3_LEN + PREFIX_SUFFIX) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn,
                            SEG3_LEN + PREFIX_SUFFIX, segData.length);
                }

                return false;
            }

            return parseSeg3(segData, 1, SEG3_LEN) != null;
        } else if (segIndex == 4) {
            if (segData.length != SEG4_LEN + PREFIX_SUFFIX) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn,
                            SEG4_LEN + PREFIX_SUFFIX,
                            segData.length);
                }

                return false;
            }

            return parseSeg4(segData, 1, SEG4_LEN) != null;
        }  else if (segIndex == 5) {
            if (segData.length != SEG5_LEN + PREFIX_SUFFIX) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn,
                            SEG5_LEN + PREFIX_SUFFIX,
                            segData.length);
                }

                return false;
            }

            return parseSeg5(segData, 1, SEG5_LEN) != null;
        }     else if (segIndex == 6) {
            if (segData.length != SEG6_LEN + PREFIX_SUFFIX) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn,
                            SEG6_LEN + PREFIX_SUFFIX,
                            segData.length);
                }

                return false;
            }

            return parseSeg6(segData, 1, SEG6_LEN) != null;
        }

        return false;
    }

    /**
     * Copies len bytes from offset into a new array and parses them as segment 0 with
     * parseUrtuSegment. A len other than SEG0_LEN yields null. An offset plus len past the end of
     * urtuData throws from System.arraycopy before that check is reached.
     */
    private final UrtuSegmentVal parseSeg0(byte[] urtuData, int offset, int len) {
        byte[] segment = new byte[len];
        System.arraycopy(urtuData, offset, segment, 0, len);

        if (len != SEG0_LEN)
            return null;

        return parseUrtuSegment(0, segment);
    }

    /**
     * Same steps as parseSeg0, for segment 1 and SEG1_LEN.
     */
    private final UrtuSegmentVal parseSeg1(byte[] urtuData, int offset, int len) {
        byte[] segment = new byte[len];
        System.arraycopy(urtuData, offset, segment, 0, len);

        if (len != SEG1_LEN)
            return null;

        return parseUrtuSegment(1, segment);
    }

    /**
     * Same steps as parseSeg0, for segment 2 and SEG2_LEN.
     */
    private final UrtuSegmentVal parseSeg2(byte[] urtuData, int offset, int len) {
        byte[] segment = new byte[len];
        System.arraycopy(urtuData, offset, segment, 0, len);

        if (len != SEG2_LEN)
            return null;

        return parseUrtuSegment(2, segment);
    }

    /**
     * Same steps as parseSeg0, for segment 3 and SEG3_LEN.
     */
    private final UrtuSegmentVal parseSeg3(byte[] urtuData, int offset, int len) {
        byte[] segment = new byte[len];
        System.arraycopy(urtuData, offset, segment, 0, len);

        if (len != SEG3_LEN)
            return null;

        return parseUrtuSegment(3, segment);
    }

    /**
     * Same steps as parseSeg0, for segment 4 and SEG4_LEN.
     */
    private final UrtuSegmentVal parseSeg4(byte[] urtuData, int offset, int len) {
        byte[] segment = new byte[len];
        System.arraycopy(urtuData, offset, segment, 0, len);

        if (len != SEG4_LEN)
            return null;

        return parseUrtuSegment(4, segment);
    }
    /**
     * Same steps as parseSeg0, for segment 5 and SEG5_LEN.
     */
    private final UrtuSegmentVal parseSeg5(byte[] urtuData, int offset, int len) {
        byte[] segment = new byte[len];
        System.arraycopy(urtuData, offset, segment, 0, len);

        if (len != SEG5_LEN)
            return null;

        return parseUrtuSegment(5, segment);
    }
    /**
     * Same steps as parseSeg0, for segment 6 and SEG6_LEN.
     */
    private final UrtuSegmentVal parseSeg6(byte[] urtuData, int offset, int len) {
        byte[] segment = new byte[len];
        System.arraycopy(urtuData, offset, segment, 0, len);

        if (len != SEG6_LEN)
            return null;

        return parseUrtuSegment(6, segment);
    }

    /**
     * Packs the seven received frames into one block, placing each frame's payload (read from
     * offset 1) right after the previous one. Segment 1 starts at 107, segment 2 at 214, segment 3
     * at 249, segment 4 at 385, segment 5 at 495 and segment 6 at 583, ending at 693. The list
     * must hold frames for indexes 0 to 6 in order, each at least its payload length plus one byte
     * long; fewer entries or shorter frames throw.
     */
    @Override
    public byte[] format(ArrayList<byte[]> segments) {
        byte[] dat = new byte[SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN+ SEG4_LEN+ SEG5_LEN+ SEG6_LEN];

        System.arraycopy(segments.get(0), 1, dat, 0, SEG0_LEN);
        System.arraycopy(segments.get(1), 1, dat, SEG0_LEN, SEG1_LEN);
        System.arraycopy(segments.get(2), 1, dat, SEG0_LEN + SEG1_LEN, SEG2_LEN);
        System.arraycopy(segments.get(3), 1, dat, SEG0_LEN + SEG1_LEN + SEG2_LEN, SEG3_LEN);
        System.arraycopy(segments.get(4), 1, dat, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN, SEG4_LEN);
        System.arraycopy(segments.get(5), 1, dat, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN, SEG5_LEN);
        System.arraycopy(segments.get(6), 1, dat, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN, SEG6_LEN);
        return dat;
    }

    /**
     * Builds device data from a packed 693-byte block such as format produces. The object is
     * created with this handler and the raw block and then filled by parseUrtuSegments. A wrong
     * length, or a false result from that call, returns null instead of a partial object.
     */
    @Override
    public DevData parse(byte[] urtuData) {

        if (urtuData.length != (SEG0_LEN+SEG1_LEN+SEG2_LEN+SEG3_LEN+SEG4_LEN+SEG5_LEN+SEG6_LEN)) {
            return null;
        }

        DevDataUrtu098A devData = new DevDataUrtu098A(this, urtuData);

        if (!devData.parseUrtuSegments(urtuData)) {
            return null;
        }

        return devData;
    }

    /**
     * Turns a write request for a control id into a device command by calling the matching builder
     * with the caller's value bytes. An unknown id, or a builder returning null because the value
     * has an unsupported length, logs an error with the value in hex and returns null. On success
     * the request is logged at debug level and the builder's bytes are returned.
     */
    @Override
    public byte[] fieldCtrl(String pn, byte devAddr, String ctrlId, byte[] ctrlFormatVal) {
        byte[] r = null;

        if ("cltd_inverter_remote_switch".equals(ctrlId)) {
            r = ctrl_cltd_inverter_remote_switch(pn, devAddr, ctrlId, ctrlFormatVal);
        } else if ("cltd_set_output_priority".equals(ctrlId)) {
            r = ctrl_cltd_set_output_priority(pn, devAddr, ctrlId, ctrlFormatVal);
        } else if ("cltd_set_output_mode".equals(ctrlId)) {
            r = ctrl_cltd_set_output_mode(pn, devAddr, ctrlId, ctrlFormatVal);
        } else if ("cltd_battery_mode".equals(ctrlId)) {
            r = ctrl_cltd_battery_mode(pn, devAddr, ctrlId, ctrlFormatVal);
        } else if ("cltd_charging_priority".equals(ctrlId)) {
            r = ctrl_cltd_charging_priority(pn, devAddr, ctrlId, ctrlFormatVal);
        } else if ("cltd_mains_charging_current".equals(ctrlId)) {
            r = ctrl_cltd_mains_charging_current(pn, devAddr, ctrlId, ctrlFormatVal);
        } else if ("cltd_maximum_charging_current".equals(ctrlId)) {
            r = ctrl_cltd_maximum_charging_current(pn, devAddr, ctrlId, ctrlFormatVal);
        } else if ("cltd_12Vbattery_input".equals(ctrlId)) {
            r = ctrl_cltd_12Vbattery_input(pn, devAddr, ctrlId, ctrlFormatVal);
        } else if ("cltd_24Vbattery_input".equals(ctrlId)) {
            r = ctrl_cltd_12Vbattery_input(pn, devAddr, ctrlId, ctrlFormatVal);
        } else if ("cltd_48Vbattery_input".equals(ctrlId)) {
            r = ctrl_cltd_12Vbattery_input(pn, devAddr, ctrlId, ctrlFormatVal);
        } else if ("cltd_Three_phase_data".equals(ctrlId)) {
            r = ctrl_cltd_Three_phase_data(pn, devAddr, ctrlId, ctrlFormatVal);
        } else {
            if (Log.isError())
                Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devAddr, ctrlId,
                        Net.byte2HexStrSpace(ctrlFormatVal));

            return null;
        }

        if (r == null) {
            if (Log.isError())
                Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devAddr, ctrlId,
                        Net.byte2HexStrSpace(ctrlFormatVal));

            return null;
        }

        if (Log.isDebug())
            Log.debug("pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devAddr, ctrlId, Net.byte2HexStrSpace(ctrlFormatVal));

        return r;
    }

    /**
     * Puts the first value byte between two 0x54 bytes and ends with 0x0d. Only ctrlFormatVal[0]
     * is used, and an empty array throws ArrayIndexOutOfBoundsException.
     */
    private byte[] ctrl_cltd_Three_phase_data(String pn, byte devAddr, String ctrlId, byte[] ctrlFormatVal) {
     // T x T \r
        return new byte[]{(byte) 0x54, ctrlFormatVal[0], (byte) 0x54,(byte) 0x0d };
    }

    /**
     * The length test allows values above 3 bytes and at most 4, so it accepts exactly four value
     * bytes. They are appended after the three-byte prefix with a closing 0x0d, giving eight
     * bytes. Any other length returns null, which fieldCtrl reports as unsupported.
     */
    private byte[] ctrl_cltd_12Vbattery_input(String pn, byte devAddr, String ctrlId, byte[] ctrlFormatVal) {
        // EOD 120 0 \r
        if (ctrlFormatVal.length > 3 && ctrlFormatVal.length <= 4) {
            return new byte[]{(byte)0x45, (byte)0x4f,(byte)0x44, ctrlFormatVal[0],ctrlFormatVal[1],ctrlFormatVal[2],ctrlFormatVal[3], (byte)0x0d};
        }

        return null;
    }

    /**
     * Builds an eight-byte command with a four-byte prefix and a three-byte value field. Three
     * value bytes are copied as they are, while two value bytes get a leading 0x30 so the field
     * keeps its width. Other lengths return null.
     */
    private byte[] ctrl_cltd_maximum_charging_current(String pn, byte devAddr, String ctrlId, byte[] ctrlFormatVal) {
        // 三位数 CHGC100 二位数 CHGC060
        if (ctrlFormatVal.length == 3) {
                return new byte[] { (byte) 0x43, (byte) 0x48,(byte) 0x47, (byte) 0x43, ctrlFormatVal[0], ctrlFormatVal[1], ctrlFormatVal[2], (byte) 0x0d };
            } else if (ctrlFormatVal.length == 2) {
                return new byte[] { (byte) 0x43, (byte) 0x48,(byte) 0x47, (byte) 0x43, (byte) 0x30, ctrlFormatVal[0], ctrlFormatVal[1], (byte) 0x0d };
            }
            return null;

    }

    /**
     * Uses the same padding rule with a three-byte prefix, extended to one-byte values. One byte
     * gets two leading 0x30 bytes and two bytes get one, so the command is always seven bytes
     * long. Empty or longer values return null.
     */
    private byte[] ctrl_cltd_mains_charging_current(String pn, byte devAddr, String ctrlId, byte[] ctrlFormatVal) {
        // 三位数 GCC200,二位数 GCC060 ，一位数GCC005
        if (ctrlFormatVal.length == 3) {
                return new byte[] { (byte) 0x47, (byte) 0x43,(byte) 0x43, ctrlFormatVal[0], ctrlFormatVal[1], ctrlFormatVal[2], (byte) 0x0d };
            } else if (ctrlFormatVal.length == 2) {
                return new byte[] { (byte) 0x47, (byte) 0x43,(byte) 0x43, (byte) 0x30, ctrlFormatVal[0], ctrlFormatVal[1], (byte) 0x0d };
            } else if (ctrlFormatVal.length == 1) {
                return new byte[] { (byte) 0x47, (byte) 0x43,(byte) 0x43, (byte) 0x30, (byte) 0x30,ctrlFormatVal[0], (byte) 0x0d };
            }
            return null;

    }

    /**
     * Copies exactly the first two value bytes after the prefix. Extra bytes are ignored, and
     * fewer than two throw ArrayIndexOutOfBoundsException instead of returning null.
     */
    private byte[] ctrl_cltd_charging_priority(String pn, byte devAddr, String ctrlId, byte[] ctrlFormatVal) {
        // CPR01 CPR00
        return new byte[]{(byte)0x43, (byte)0x50,(byte)0x52,ctrlFormatVal[0],ctrlFormatVal[1],(byte)0x0d };
    }

    /**
     * Uses only the first value byte after a four-byte prefix, giving a six-byte command; an empty
     * value throws.
     */
    private byte[] ctrl_cltd_battery_mode(String pn, byte devAddr, String ctrlId, byte[] ctrlFormatVal) {
        // TBAT1 TBAT2
        return new byte[]{(byte)0x54, (byte)0x42,(byte)0x41,(byte)0x54,ctrlFormatVal[0],(byte)0x0d};
    }

    /**
     * Same layout as the output priority builder but with a different third prefix byte; two value
     * bytes are required.
     */
    private byte[] ctrl_cltd_set_output_mode(String pn, byte devAddr, String ctrlId, byte[] ctrlFormatVal) {
        //OPM00 OPM01 OPM02
        return new byte[]{(byte)0x4f, (byte)0x50,(byte)0x4d,ctrlFormatVal[0],ctrlFormatVal[1],(byte)0x0d };
    }

    /**
     * Two value bytes follow a three-byte prefix and precede a closing 0x0d, six bytes in all; a
     * shorter value throws.
     */
    private byte[] ctrl_cltd_set_output_priority(String pn, byte devAddr, String ctrlId, byte[] ctrlFormatVal) {
        //OPR00 OPR01 OPR02
        return new byte[]{(byte)0x4f, (byte)0x50,(byte)0x52,ctrlFormatVal[0],ctrlFormatVal[1],(byte)0x0d };
    }

    /**
     * Returns an empty array for any value. fieldCtrl rejects only null, so it passes this through
     * as a successful command.
     */
    private byte[] ctrl_cltd_inverter_remote_switch(String pn, byte devAddr, String ctrlId, byte[] ctrlFormatVal) {
        if (Net.byte2HexStr(ctrlFormatVal).contains("00")) {
            return new byte[] { };
        }

        return new byte[] { };
    }

    /**
     * Returns the read command for a control id through the matching builder. Ids without a
     * branch, including cltd_Three_phase_data and cltd_inverter_remote_switch, leave r null, which
     * is logged as an error and returned as null. The 24 V and 48 V ids share the 12 V builder.
     */
    @Override
    public byte[] ctrlRead(String pn, byte devAddr, String ctrlId) {
        byte[] r = null;

        if ("cltd_set_output_priority".equals(ctrlId)) {
            r = read_cltd_set_output_priority(pn, devAddr, ctrlId);
        }  else if ("cltd_set_output_mode".equals(ctrlId)) {
            r = read_cltd_set_output_mode(pn, devAddr, ctrlId);
        }  else if ("cltd_battery_mode".equals(ctrlId)) {
            r = read_cltd_battery_mode(pn, devAddr, ctrlId);
        }  else if ("cltd_charging_priority".equals(ctrlId)) {
            r = read_cltd_charging_priority(pn, devAddr, ctrlId);
        }  else if ("cltd_mains_charging_current".equals(ctrlId)) {
            r = read_cltd_mains_charging_current(pn, devAddr, ctrlId);
        } else if ("cltd_maximum_charging_current".equals(ctrlId)) {
            r = read_cltd_maximum_charging_current(pn, devAddr, ctrlId);
        }else if ("cltd_12Vbattery_input".equals(ctrlId)) {
            r = read_cltd_12Vbattery_input(pn, devAddr, ctrlId);
        }else if ("cltd_24Vbattery_input".equals(ctrlId)) {
            r = read_cltd_12Vbattery_input(pn, devAddr, ctrlId);
        }else if ("cltd_48Vbattery_input".equals(ctrlId)) {
            r = read_cltd_12Vbattery_input(pn, devAddr, ctrlId);
        }

        if (r == null) {
            if (Log.isError())
                Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, devAddr, ctrlId);

            return null;
        }

        return r;
    }
    /**
     * Each read builder returns a new empty array, which is non-null, so ctrlRead treats it as a
     * supported read.
     */
    private byte[] read_cltd_set_output_priority(String pn, byte devAddr, String ctrlId) {
             return new byte[]{};
    }
    private byte[] read_cltd_set_output_mode(String pn, byte devAddr, String ctrlId) {
        return new byte[]{};
    }
    private byte[] read_cltd_battery_mode(String pn, byte devAddr, String ctrlId) {
        return new byte[]{};
    }
    private byte[] read_cltd_charging_priority(String pn, byte devAddr, String ctrlId) {
        return new byte[]{};
    }
    private byte[] read_cltd_mains_charging_current(String pn, byte devAddr, String ctrlId) {
        return new byte[]{};
    }
    private byte[] read_cltd_maximum_charging_current(String pn, byte devAddr, String ctrlId) {
        return new byte[]{};
    }
    private byte[] read_cltd_12Vbattery_input(String pn, byte devAddr, String ctrlId) {
        return new byte[]{};
    }

}

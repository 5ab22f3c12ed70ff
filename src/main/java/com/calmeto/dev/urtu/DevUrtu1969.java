/*
 * Adapts one device model to the shared DevUrtu framework. It fixes six configuration segments,
 * checks each received segment by its exact length, joins the six bodies into one 522-byte block,
 * and hands that block to DevDataUrtu1969. Write requests come in as a string id plus value bytes;
 * fieldCtrl picks a builder that places the value between fixed prefix bytes and a closing
 * carriage return. ctrlRead runs a similar id dispatch for reads. format repeats the segment
 * lengths as literals, so changing a SEG constant means matching that literal as well as the sum
 * parse checks.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Log;
import misc.Net;

public class DevUrtu1969 extends DevUrtu {
    /**
     * Value 2 matches the one leading and one trailing byte that checkFormat4Segment expects
     * around each segment body. In format it is added and then subtracted, so it cancels out of
     * every copy length.
     */
    private static final int PREFIX_SUFFIX = 2;

    /**
     * Body lengths of the six segments in bytes are 107, 107, 35, 136, 101 and 36. They sum to
     * 522, the exact size parse accepts and format builds.
     */
    private static final int SEG0_LEN = 12 * 8 + 11;
    private static final int SEG1_LEN = 12 * 8 + 11;
    private static final int SEG2_LEN = 4 * 8 + 3;
    private static final int SEG3_LEN = 17 * 8 + 0;
    private static final int SEG4_LEN = 12 * 8 + 5;
    private static final int SEG5_LEN = 4 * 8 + 4;

    /**
     * Returns six entries, one for each segment index 0 to 5 that checkFormat4Segment accepts.
     * Each entry is an empty array, and neither argument changes the list.
     */
    @Override
    public ArrayList<byte[]> datFetchCmds(String pn, byte devaddr) {
        ArrayList<byte[]> cmds = new ArrayList<>();
        cmds.add(new byte[]{});
        cmds.add(new byte[]{});
        cmds.add(new byte[]{});
        cmds.add(new byte[]{});
        cmds.add(new byte[]{});
        cmds.add(new byte[]{});
        return cmds;
    }

    /**
     * Accepts a segment only if its length is the body length plus 2 and the body parses. Any
     * failure, including a segment index outside 0 to 5, gives false rather than an exception.
     */
    @Override
    public boolean checkFormat4Segment(String pn, int segment, byte[] data) {
        if (segment == 0) {
            // For example, segment 0 must arrive as 109 bytes; 108 or 110 bytes are logged at
            // debug level and rejected.
            if (data.length != SEG0_LEN + 2) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG0_LEN + 2, data.length);
                }
                return false;
            }
            // The body starts at offset 1, so the leading byte and the final byte of the 109 are
            // left out of the parse.
            if (parseSeg0(data, 1, SEG0_LEN) != null)
                return true;

            return false;
        } else if (segment == 1) {
            if (data.length != SEG1_LEN + 2) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG1_LEN + 2, data.length);
                }
                return false;
            }
            if (parseSeg1(data, 1, SEG1_LEN) != null)
                return true;
            return false;
        } else if (segment == 2) {
            if (data.length != SEG2_LEN + 2) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG2_LEN + 2, data.length);
                }
                return false;
            }
            if (parseSeg2(data, 1, SEG2_LEN) != null)
                return true;
            return false;
        } else if (segment == 3) {
            // Segment 3 needs 138 bytes, so bytes 1 through 136 form the body.
            if (data.length != SEG3_LEN + 2) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG3_LEN + 2, data.length);
                }
                return false;
            }
            if (parseSeg3(data, 1, SEG3_LEN) != null)
                return true;
            return false;
        } else if (segment == 4) {
            if (data.length != SEG4_LEN + 2) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG4_LEN + 2, data.length);
                }
                return false;
            }
            if (parseSeg4(data, 1, SEG4_LEN) != null)
                return true;
            return false;
        } else if (segment == 5) {
            if (data.length != SEG5_LEN + 2) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG5_LEN + 2, data.length);
                }
                return false;
            }
            if (parseSeg5(data, 1, SEG5_LEN) != null)
                return true;

            return false;
        }
        // An index outside 0 to 5 is rejected without logging.
        return false;
    }


    /**
     * Copies len bytes from pos into a new array, then delegates to the inherited parseUrtuSegment
     * with segment number 0. A null result from that call makes checkFormat4Segment return false.
     */
    private final UrtuSegmentVal parseSeg0(byte[] data, int pos, int len) {
        byte[] seg = new byte[len];
        // The copy runs before the length check, so data must hold at least pos + len bytes or
        // arraycopy throws IndexOutOfBoundsException.
        System.arraycopy(data, pos, seg, 0, len);
        if (len != SEG0_LEN) {
            return null;
        }
        return parseUrtuSegment(0, seg);
    }

    private final UrtuSegmentVal parseSeg1(byte[] data, int pos, int len) {
        byte[] seg = new byte[len];
        System.arraycopy(data, pos, seg, 0, len);
        if (len != SEG1_LEN) {
            return null;
        }
        return parseUrtuSegment(1, seg);
    }

    private final UrtuSegmentVal parseSeg2(byte[] data, int pos, int len) {
        byte[] seg = new byte[len];
        System.arraycopy(data, pos, seg, 0, len);
        if (len != SEG2_LEN) {
            return null;
        }
        return parseUrtuSegment(2, seg);
    }

    private final UrtuSegmentVal parseSeg3(byte[] data, int pos, int len) {
        byte[] seg = new byte[len];
        System.arraycopy(data, pos, seg, 0, len);
        if (len != SEG3_LEN) {
            return null;
        }
        return parseUrtuSegment(3, seg);
    }

    private final UrtuSegmentVal parseSeg4(byte[] data, int pos, int len) {
        byte[] seg = new byte[len];
        System.arraycopy(data, pos, seg, 0, len);
        if (len != SEG4_LEN) {
            return null;
        }
        return parseUrtuSegment(4, seg);
    }

    /**
     * Same pattern as the other five parsers, here with the 36-byte body and segment number 5.
     */
    private final UrtuSegmentVal parseSeg5(byte[] data, int pos, int len) {
        byte[] seg = new byte[len];
        System.arraycopy(data, pos, seg, 0, len);
        if (len != SEG5_LEN) {
            return null;
        }
        return parseUrtuSegment(5, seg);
    }

    @Override
    public byte[] format(ArrayList<byte[]> segmentList) {
        // Concatenates the six segment bodies in index order, dropping the leading byte of each
        // received segment. The list must hold at least six arrays, each at least body length plus
        // 1 bytes long.
        byte[] cfg = new byte[SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN];
        int pos = 0;
        // Segment 0 fills cfg[0..107) and segment 1 fills cfg[107..214).
        System.arraycopy(segmentList.get(0), 1, cfg, pos, 96 + 11 + PREFIX_SUFFIX - PREFIX_SUFFIX);
        pos += 96 + 11 + PREFIX_SUFFIX - PREFIX_SUFFIX;
        System.arraycopy(segmentList.get(1), 1, cfg, pos, 96 + 11 + PREFIX_SUFFIX - PREFIX_SUFFIX);
        pos += 96 + 11 + PREFIX_SUFFIX - PREFIX_SUFFIX;
        // Segment 2 fills cfg[214..249) and segment 3 fills cfg[249..385).
        System.arraycopy(segmentList.get(2), 1, cfg, pos, 32 + 3 + PREFIX_SUFFIX - PREFIX_SUFFIX);
        pos += 32 + 3 + PREFIX_SUFFIX - PREFIX_SUFFIX;
        System.arraycopy(segmentList.get(3), 1, cfg, pos, 17 * 8 + 0 + PREFIX_SUFFIX - PREFIX_SUFFIX);
        pos += 17 * 8 + 0 + PREFIX_SUFFIX - PREFIX_SUFFIX;
        // Segment 4 fills cfg[385..486).
        System.arraycopy(segmentList.get(4), 1, cfg, pos, 12 * 8 + 5 + PREFIX_SUFFIX - PREFIX_SUFFIX);
        pos += 12 * 8 + 5 + PREFIX_SUFFIX - PREFIX_SUFFIX;
        // Segment 5 fills cfg[486..522), which ends exactly at the array length, so pos is not
        // advanced again.
        System.arraycopy(segmentList.get(5), 1, cfg, pos, 4 * 8 + 4 + PREFIX_SUFFIX - PREFIX_SUFFIX);
        return cfg;
    }

    @Override
    public DevData parse(byte[] rawdat) {
        // Only the 522-byte block that format produces is accepted; any other size returns null
        // before any object is built.
        if (rawdat.length != (SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG5_LEN)) {
            return null;
        }
        DevDataUrtu1969 ret = new DevDataUrtu1969(this, rawdat);
        // The DevDataUrtu1969 object is returned only when its own segment parse reports success;
        // otherwise the caller gets null.
        if (ret.parseUrtuSegments(rawdat))
            return ret;
        return null;
    }

    /**
     * Maps cfgId to a command builder. Null comes back, with an error log, for an unknown id or
     * when the builder rejects the value. On success the command is returned and the id and value
     * are logged at debug level.
     */
    @Override
    public byte[] fieldCtrl(String pn, byte devaddr, String cfgId, byte[] cfgVal) {
        byte[] res = null;

        if ("cltd_inverter_remote_switch".equals(cfgId)) {
            res = ctrl_cltd_inverter_remote_switch(pn, devaddr, cfgId, cfgVal);
        }
        else if ("cltd_set_output_priority".equals(cfgId)) {
            res = ctrl_cltd_set_output_priority(pn, devaddr, cfgId, cfgVal);
        }
        else if ("cltd_set_output_mode".equals(cfgId)) {
            res = ctrl_cltd_set_output_mode(pn, devaddr, cfgId, cfgVal);
        }
        else if ("cltd_battery_mode".equals(cfgId)) {
            res = ctrl_cltd_battery_mode(pn, devaddr, cfgId, cfgVal);
        }
        else if ("cltd_charging_priority".equals(cfgId)) {
            res = ctrl_cltd_charging_priority(pn, devaddr, cfgId, cfgVal);
        }
        else if ("cltd_mains_charging_current".equals(cfgId)) {
            res = ctrl_cltd_mains_charging_current(pn, devaddr, cfgId, cfgVal);
        }
        else if ("cltd_maximum_charging_current".equals(cfgId)) {
            res = ctrl_cltd_maximum_charging_current(pn, devaddr, cfgId, cfgVal);
        }
        else if ("cltd_12Vbattery_input".equals(cfgId)) {
            res = ctrl_cltd_12Vbattery_input(pn, devaddr, cfgId, cfgVal);
        }
        else if ("cltd_24Vbattery_input".equals(cfgId)) {
            res = ctrl_cltd_12Vbattery_input(pn, devaddr, cfgId, cfgVal);
        }
        else if ("cltd_48Vbattery_input".equals(cfgId)) {
            res = ctrl_cltd_12Vbattery_input(pn, devaddr, cfgId, cfgVal);
        }
        else if ("cltd_Three_phase_data".equals(cfgId)) {
            res = ctrl_cltd_Three_phase_data(pn, devaddr, cfgId, cfgVal);
        }
        else if ("cltd_Communication_function".equals(cfgId)) {
            res = ctrl_cltd_Communication_function(pn, devaddr, cfgId, cfgVal);
        }
        else {
            if (Log.isError()) {
                Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devaddr, cfgId, Net.byte2HexStrSpace(cfgVal));
            }
            return null;
        }
        // A builder returns null when cfgVal has a length it does not handle, so this branch logs
        // the same message as an unknown id.
        if (res == null) {
            if (Log.isError()) {
                Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devaddr, cfgId, Net.byte2HexStrSpace(cfgVal));
            }
            return null;
        } else {
            if (Log.isDebug()) {
                Log.debug("pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devaddr, cfgId, Net.byte2HexStrSpace(cfgVal));
            }
            return res;
        }
    }

    /**
     * Builds a 4-byte command: fixed byte, cfgVal[0], fixed byte, carriage return. cfgVal must
     * hold at least one byte, or an ArrayIndexOutOfBoundsException is thrown; any extra bytes are
     * ignored.
     */
    private byte[] ctrl_cltd_Communication_function(String pn, byte devaddr, String cfgId, byte[] cfgVal) {
        byte[] cmd = new byte[4];
        cmd[0] = 0x54; // T
        cmd[1] = cfgVal[0];
        cmd[2] = 0x53; // S
        cmd[3] = (byte) '\r';
        return cmd;
    }
    /**
     * Same 4-byte layout as the communication builder, but with a different third byte.
     */
    private byte[] ctrl_cltd_Three_phase_data(String pn, byte devaddr, String cfgId, byte[] cfgVal) {
        byte[] cmd = new byte[4];
        cmd[0] = 0x54; // T
        cmd[1] = cfgVal[0];
        cmd[2] = 0x54; // T
        cmd[3] = (byte) '\r';
        return cmd;
    }
        private byte[] ctrl_cltd_12Vbattery_input(String pn, byte devaddr, String cfgId, byte[] cfgVal) {
        byte[] cmd = null;
        // Only a value of exactly four bytes passes this range test. It gives an 8-byte command:
        // three prefix bytes, the four value bytes, and a carriage return. Any other length
        // returns null.
        if (cfgVal.length > 3 && cfgVal.length <= 4) {
            cmd = new byte[8];
            cmd[0] = 0x45; // E
            cmd[1] = 0x4F; // O
            cmd[2] = 0x44; // D
            cmd[3] = cfgVal[0];
            cmd[4] = cfgVal[1];
            cmd[5] = cfgVal[2];
            cmd[6] = cfgVal[3];
            cmd[7] = (byte) '\r';
        }
        return cmd;
    }
    /**
     * Always emits an 8-byte command with a three-character value field. A 3-byte value is copied
     * as is; other lengths besides 2 return null.
     */
    private byte[] ctrl_cltd_maximum_charging_current(String pn, byte devaddr, String cfgId, byte[] cfgVal) {
        byte[] cmd = null;
        if (cfgVal.length == 3) {
            cmd = new byte[8];
            cmd[0] = 0x43; // C
            cmd[1] = 0x48; // H
            cmd[2] = 0x47; // G
            cmd[3] = 0x43; // C
            cmd[4] = cfgVal[0];
            cmd[5] = cfgVal[1];
            cmd[6] = cfgVal[2];
            cmd[7] = (byte) '\r';
        } else if (cfgVal.length == 2) {
                cmd = new byte[8];
                cmd[0] = 0x43; // C
                cmd[1] = 0x48; // H
                cmd[2] = 0x47; // G
                cmd[3] = 0x43; // C
                // A 2-byte value is left-padded with ASCII '0'. For example, "45" becomes
                // '0','4','5' after the four prefix bytes.
                cmd[4] = 0x30; // '0' padding
                cmd[5] = cfgVal[0];
                cmd[6] = cfgVal[1];
                cmd[7] = (byte) '\r';
            }
        return cmd;
    }
    /**
     * Always emits a 7-byte command with a three-character value field, left-padded with ASCII
     * '0'. Lengths 0 or over 3 return null.
     */
    private byte[] ctrl_cltd_mains_charging_current(String pn, byte devaddr, String cfgId, byte[] cfgVal){
        byte[] cmd = null;
        if (cfgVal.length == 3) {
            cmd = new byte[7];
            cmd[0] = 0x47; // G
            cmd[1] = 0x43; // C
            cmd[2] = 0x43; // C
            cmd[3] = cfgVal[0];
            cmd[4] = cfgVal[1];
            cmd[5] = cfgVal[2];
            cmd[6] = (byte) '\r';
        }else if (cfgVal.length == 2) {
                cmd = new byte[7];
                cmd[0] = 0x47; // G
                cmd[1] = 0x43; // C
                cmd[2] = 0x43; // C
                cmd[3] = 0x30; // '0' padding
                cmd[4] = cfgVal[0];
                cmd[5] = cfgVal[1];
                cmd[6] = (byte) '\r';
            }else if (cfgVal.length == 1) {
                cmd = new byte[7];
                cmd[0] = 0x47; // G
                cmd[1] = 0x43; // C
                cmd[2] = 0x43; // C
                cmd[3] = 0x30; // '0' padding
                cmd[4] = 0x30; // '0' padding
                cmd[5] = cfgVal[0];
                cmd[6] = (byte) '\r';
            }
        return cmd;
    }
    /**
     * Copies exactly the first two value bytes after a three-byte prefix. Fewer than two bytes
     * throws ArrayIndexOutOfBoundsException, and extra bytes are dropped.
     */
    private byte[] ctrl_cltd_charging_priority(String pn, byte devaddr, String cfgId, byte[] cfgVal){
        byte[] cmd = new byte[6];
        cmd[0] = 0x43; // C
        cmd[1] = 0x50; // P
        cmd[2] = 0x52; // R
        cmd[3] = cfgVal[0];
        cmd[4] = cfgVal[1];
        cmd[5] = (byte) '\r';
        return cmd;
    }
    /**
     * Uses a four-byte prefix and only cfgVal[0], giving a 6-byte command.
     */
    private byte[] ctrl_cltd_battery_mode(String pn, byte devaddr, String cfgId, byte[] cfgVal) {
        byte[] cmd = new byte[6];
        cmd[0] = 0x54; // T
        cmd[1] = 0x42; // B
        cmd[2] = 0x41; // A
        cmd[3] = 0x54; // T
        cmd[4] = cfgVal[0];
        cmd[5] = (byte) '\r';
        return cmd;
    }
    /**
     * Builds a 6-byte command: a three-byte prefix, the first two value bytes, and a carriage
     * return. cfgVal needs at least two bytes.
     */
    private byte[] ctrl_cltd_set_output_mode(String pn, byte devaddr, String cfgId, byte[] cfgVal) {
        byte[] cmd = null;
            cmd = new byte[6];
            cmd[0] = 0x4F; // O
            cmd[1] = 0x50; // P
            cmd[2] = 0x4D; // M
            cmd[3] = cfgVal[0];
            cmd[4] = cfgVal[1];
            cmd[5] = (byte) '\r';
        return cmd;
    }
    /**
     * Uses the same layout as the output mode builder, differing only in the third prefix byte.
     */
    private byte[] ctrl_cltd_set_output_priority(String pn, byte devaddr, String cfgId, byte[] cfgVal) {//输出优先级
        byte[] cmd = null;
            cmd = new byte[6];
            cmd[0] = 0x4F; // O
            cmd[1] = 0x50; // P
            cmd[2] = 0x52; // R
            cmd[3] = cfgVal[0];
            cmd[4] = cfgVal[1];
            cmd[5] = (byte) '\r';
        return cmd;
    }

    /**
     * Converts the value to a hex string and tests it for "00". Either branch yields an empty,
     * non-null array, so fieldCtrl treats the request as successful and returns it.
     */
    private byte[] ctrl_cltd_inverter_remote_switch(String pn, byte devaddr, String cfgId, byte[] cfgVal) {
        String str = Net.byte2HexStr(cfgVal);
        byte[] cmd;
        if(str.contains("00")){
            cmd = new byte[]{};
        }else {
            cmd = new byte[]{};
        }
        return cmd;
    }


    /**
     * Shares fieldCtrl's id dispatch, but has no entries for the inverter switch, three-phase or
     * communication ids. Those ids fall through to the error branch and return null.
     */
    @Override
    public byte[] ctrlRead(String pn, byte devaddr, String cfgId) {
        byte[] ret = null;
        if ("cltd_set_output_priority".equals(cfgId)) {
            ret = read_cltd_set_output_priority(pn, devaddr, cfgId);
        }
        else if ("cltd_set_output_mode".equals(cfgId)) {
            ret = read_cltd_set_output_mode(pn, devaddr, cfgId);
        }
        else if ("cltd_battery_mode".equals(cfgId)) {
            ret = read_cltd_battery_mode(pn, devaddr, cfgId);
        }
        else if ("cltd_charging_priority".equals(cfgId)) {
            ret = read_cltd_charging_priority(pn, devaddr, cfgId);
        }
        else if ("cltd_mains_charging_current".equals(cfgId)) {
            ret = read_cltd_mains_charging_current(pn, devaddr, cfgId);
        }
        else if ("cltd_maximum_charging_current".equals(cfgId)) {
            ret = read_cltd_maximum_charging_current(pn, devaddr, cfgId);
        }
        else if ("cltd_12Vbattery_input".equals(cfgId)) {
            ret = read_cltd_12Vbattery_input(pn, devaddr, cfgId);
        }
        else if ("cltd_24Vbattery_input".equals(cfgId)) {
            // The 24V and 48V ids reuse the 12V read builder.
            ret = read_cltd_12Vbattery_input(pn, devaddr, cfgId);
        }
        else if ("cltd_48Vbattery_input".equals(cfgId)) {
            ret = read_cltd_12Vbattery_input(pn, devaddr, cfgId);
        }
        else {
            if (Log.isError()) {
                Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, devaddr, cfgId);
            }
            return null;
        }
        // None of the read builders shown returns null, so for the listed ids this branch is not
        // reached.
        if (ret == null) {
            if (Log.isError()) {
                Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, devaddr, cfgId);
            }
            return null;
        }
        return ret;
    }

    /**
     * Each read builder returns a new empty array and does not use its arguments.
     */
    private byte[] read_cltd_set_output_priority(String pn, byte devaddr, String cfgId) {
        return new byte[] {};
    }
    private byte[] read_cltd_set_output_mode(String pn, byte devaddr, String cfgId) {
        return new byte[] {};
    }
    private byte[] read_cltd_battery_mode(String pn, byte devaddr, String cfgId) {
        return new byte[] {};
    }
    private byte[] read_cltd_charging_priority(String pn, byte devaddr, String cfgId) {
        return new byte[] {};
    }
    private byte[] read_cltd_mains_charging_current(String pn, byte devaddr, String cfgId) {
        return new byte[] {};
    }
    private byte[] read_cltd_maximum_charging_current(String pn, byte devaddr, String cfgId) {
        return new byte[] {};
    }
    private byte[] read_cltd_12Vbattery_input(String pn, byte devaddr, String cfgId) {
        return new byte[] {};
    }
}

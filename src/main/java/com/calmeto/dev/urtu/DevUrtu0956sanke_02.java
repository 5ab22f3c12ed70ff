/*
 * Turns eight received response segments into one fixed 294-byte record, and builds the ASCII
 * write and read command frames for named settings. checkFormat4Segment validates a segment at
 * position 0 to 7 by length, by CRC and by running its payload through the inherited
 * parseUrtuSegment. format strips each segment's leading byte and trailing bytes and concatenates
 * the payloads in position order. parse then accepts only a buffer of that exact length and hands
 * it to DevDataUrtu0951sanke. fieldCtrl and ctrlRead map a setting id to a frame builder; each
 * frame ends in two CRC bytes written by fillCrc, using the same byte adjustment that checkCrc
 * applies, and a CR. No mutable state is kept; only the static length constants are shared.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Crypto;
import misc.Log;
import misc.Net;

public class DevUrtu0956sanke_02 extends DevUrtu {

    /**
     * Payload lengths of the received segments, in position order. The numbers in the names skip
     * some values: SEG6_LEN is the payload of position 5, SEG9_LEN of position 6 and SEG10_LEN of
     * position 7. Their sum, 106 + 93 + 32 + 14 + 15 + 14 + 1 + 19 = 294, is the record length
     * that format builds and parse requires.
     */
    private final static int SEG0_LEN = 106;
    private final static int SEG1_LEN = 93;
    private final static int SEG2_LEN = 32;
    private final static int SEG3_LEN = 14;
    private final static int SEG4_LEN = 15;
    private final static int SEG6_LEN = 14;
    private final static int SEG9_LEN = 1;
    private final static int SEG10_LEN = 19;
    /**
     * Framing bytes around each payload: one leading byte, which every copy skips by starting at
     * index 1, plus three trailing bytes, which are the two CRC bytes checkCrc reads at length - 3
     * and the final byte. A position 1 segment must therefore be 93 + 4 = 97 bytes.
     */
    private final static int PREFIX_SUFFIX = 4;

    @Override
    public ArrayList<byte[]> datFetchCmds(String pn, byte devaddr) {
        // The list has eight entries, matching the eight positions (0 to 7) that format reads and
        // checkFormat4Segment accepts.
        ArrayList<byte[]> cmds = new ArrayList<byte[]>();

        cmds.add(new byte[]{});//X2_01
        cmds.add(new byte[]{});//X2_02
        cmds.add(new byte[]{});//X2_03
        cmds.add(new byte[]{});//X2_04
        cmds.add(new byte[]{});//X2_05
        cmds.add(new byte[]{});//X2_06
        cmds.add(new byte[]{});//X2_07
        cmds.add(new byte[]{});//X2_08

        return cmds;
    }

    @Override
    public byte[] format(ArrayList<byte[]> cmds) {
        // Each cmds entry is a full segment, leading byte included, so every copy starts at source
        // index 1. An entry shorter than its payload length plus one makes arraycopy throw
        // IndexOutOfBoundsException, and a list with fewer than eight entries fails in cmds.get.
        byte[] output = new byte[SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG6_LEN + SEG9_LEN + SEG10_LEN];
        // Destination offsets are the running sum of the preceding lengths: position 0 at 0, 1 at
        // 106, 2 at 199, 3 at 231, 4 at 245, 5 at 260, 6 at 274 and 7 at 275, ending exactly at
        // 294.
        System.arraycopy(cmds.get(0), 1, output, 0, SEG0_LEN);
        System.arraycopy(cmds.get(1), 1, output, SEG0_LEN, SEG1_LEN);
        System.arraycopy(cmds.get(2), 1, output, SEG0_LEN + SEG1_LEN, SEG2_LEN);
        System.arraycopy(cmds.get(3), 1, output, SEG0_LEN + SEG1_LEN + SEG2_LEN, SEG3_LEN);
        System.arraycopy(cmds.get(4), 1, output, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN, SEG4_LEN);
        System.arraycopy(cmds.get(5), 1, output, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN, SEG6_LEN);
        System.arraycopy(cmds.get(6), 1, output, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG6_LEN, SEG9_LEN);
        // Position 7 is copied only when its segment is exactly 19 + 4 = 23 bytes. Any other
        // length, including an empty array, writes nineteen ASCII '0' characters (0x30) instead,
        // the same filler parseSeg10 uses, so the record keeps its 294-byte size.
        if (cmds.get(7).length - PREFIX_SUFFIX == SEG10_LEN)
            System.arraycopy(cmds.get(7), 1, output, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG6_LEN + SEG9_LEN, SEG10_LEN);
        else {
            byte[] empty_seg10 = new byte[SEG10_LEN];
            for (int i = 0; i < SEG10_LEN; i++)
                empty_seg10[i] = 0x30;
            System.arraycopy(empty_seg10, 0, output, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG6_LEN + SEG9_LEN, SEG10_LEN);
        }

        return output;
    }

    @Override
    public DevData parse(byte[] pdu) {
        // The loop body runs at most once. Each break falls through to the null return, so the
        // loop acts as a block with early exits.
        while (true) {
            // Only a buffer of exactly 294 bytes, the size format produces, is parsed; any other
            // length returns null without creating a data object.
            if (pdu.length != SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN + SEG6_LEN + SEG9_LEN + SEG10_LEN)
                break;

            DevDataUrtu0951sanke devData = new DevDataUrtu0951sanke(this, pdu);
            // The new data object is returned only when its parseUrtuSegments call reports
            // success; otherwise it is dropped and null is returned.
            if (devData.parseUrtuSegments(pdu))
                return devData;

            break;
        }
        return null;
    }

    /**
     * 命令数据段完整性(crc校验)
     */
    @Override
    public boolean checkFormat4Segment(String pn, int pos, byte[] segment) {
        // Each branch checks the length, then the CRC, then parses the payload with the parseSeg
        // method for that position. The parsed value is only tested for null and then discarded,
        // so the method reports validity only. Position 0 rejects only short input here: a longer
        // segment passes this test but fails in parseSeg0, because length - 4 is then not 106.
        if (pos == 0) {//0901q
            if (segment.length < SEG0_LEN + PREFIX_SUFFIX) {
                if (Log.isDebug())
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG0_LEN + PREFIX_SUFFIX, segment.length);
                return false;
            }
            if (!checkCrc(segment)) {
                if (Log.isDebug())
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(segment));
                return false;
            }
            // The payload length is passed as segment.length - 4, so a 111-byte segment gives 107
            // and is refused by parseSeg0.
            UrtuSegmentVal val = parseSeg0(segment, 1, segment.length - PREFIX_SUFFIX);
            if (val == null)
                return false;
            return true;
        } else if (pos == 1) {//0902p
            // Positions 1 to 6 require an exact length of payload plus 4, here 93 + 4 = 97 bytes.
            if (segment.length != SEG1_LEN + PREFIX_SUFFIX) {
                if (Log.isDebug())
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG1_LEN + PREFIX_SUFFIX, segment.length);
                return false;
            }
            if (!checkCrc(segment)) {
                if (Log.isDebug())
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(segment));
                return false;
            }
            // The constant SEG1_LEN gives the same value as segment.length - 4, because the exact
            // length was checked above.
            UrtuSegmentVal val = parseSeg1(segment, 1, SEG1_LEN);
            if (val == null)
                return false;
            return true;
        } else if (pos == 2) {//0903PI
            if (segment.length != SEG2_LEN + PREFIX_SUFFIX) {
                if (Log.isDebug())
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG2_LEN + PREFIX_SUFFIX, segment.length);
                return false;
            }
            if (!checkCrc(segment)) {
                if (Log.isDebug())
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(segment));
                return false;
            }
            UrtuSegmentVal val = parseSeg2(segment, 1, segment.length - PREFIX_SUFFIX);
            if (val == null)
                return false;
            return true;
        } else if (pos == 3) {//0904PV
            if (segment.length != SEG3_LEN + PREFIX_SUFFIX) {
                if (Log.isDebug())
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG3_LEN + PREFIX_SUFFIX, segment.length);
                return false;
            }
            if (!checkCrc(segment)) {
                if (Log.isDebug())
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(segment));
                return false;
            }
            UrtuSegmentVal val = parseSeg3(segment, 1, segment.length - PREFIX_SUFFIX);
            if (val == null)
                return false;
            return true;
        } else if (pos == 4) {//0905d
            if (segment.length != SEG4_LEN + PREFIX_SUFFIX) {
                if (Log.isDebug())
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG4_LEN + PREFIX_SUFFIX, segment.length);
                return false;
            }
            if (!checkCrc(segment)) {
                if (Log.isDebug())
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(segment));
                return false;
            }
            UrtuSegmentVal val = parseSeg4(segment, 1, segment.length - PREFIX_SUFFIX);
            if (val == null)
                return false;
            return true;
        } else if (pos == 5) {//0907PI
            // Position 5 pairs with SEG6_LEN and parseSeg6, which forwards segment index 5 to
            // parseUrtuSegment.
            if (segment.length != SEG6_LEN + PREFIX_SUFFIX) {
                if (Log.isDebug())
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG6_LEN + PREFIX_SUFFIX, segment.length);
                return false;
            }
            if (!checkCrc(segment)) {
                if (Log.isDebug())
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(segment));
                return false;
            }
            UrtuSegmentVal val = parseSeg6(segment, 1, SEG6_LEN);
            if (val == null)
                return false;
            return true;
        } else if (pos == 6) {//0910PI
            // Position 6 carries a single payload byte, so its segment is 1 + 4 = 5 bytes.
            if (segment.length != SEG9_LEN + PREFIX_SUFFIX) {
                if (Log.isDebug())
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG9_LEN + PREFIX_SUFFIX, segment.length);
                return false;
            }
            if (!checkCrc(segment)) {
                if (Log.isDebug())
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(segment));
                return false;
            }
            UrtuSegmentVal val = parseSeg9(segment, 1, SEG9_LEN);
            if (val == null)
                return false;
            return true;
        } else if (pos == 7) {
            if (!checkCrc(segment)) {
                if (Log.isDebug())
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(segment));
                return false;
            }
            UrtuSegmentVal val = parseSeg10(segment, 1, segment.length - PREFIX_SUFFIX);
            if (val == null)
                return false;
            return true;
        }

        // Any position outside 0 to 7 is rejected.
        return false;
    }

    /**
     * Copies length bytes starting at offset before checking the length, so tmp must hold offset +
     * length bytes or arraycopy throws. A copy of the wrong length is then refused with null.
     * Otherwise the copy goes to parseUrtuSegment under segment index 0.
     */
    private final UrtuSegmentVal parseSeg0(byte[] tmp, int offset, int length) {
        byte[] out = new byte[length];
        System.arraycopy(tmp, offset, out, 0, length);
        if (length != SEG0_LEN)
            return null;

        return parseUrtuSegment(0, out);
    }

    /**
     * Same pattern as parseSeg0, for segment index 1 and a 93-byte payload.
     */
    private final UrtuSegmentVal parseSeg1(byte[] tmp, int offset, int length) {
        byte[] out = new byte[length];
        System.arraycopy(tmp, offset, out, 0, length);
        if (length != SEG1_LEN)
            return null;

        return parseUrtuSegment(1, out);
    }

    /**
     * Same pattern, for segment index 2 and a 32-byte payload.
     */
    private final UrtuSegmentVal parseSeg2(byte[] tmp, int offset, int length) {
        byte[] out = new byte[length];
        System.arraycopy(tmp, offset, out, 0, length);
        if (length != SEG2_LEN)
            return null;

        return parseUrtuSegment(2, out);
    }

    /**
     * Same pattern, for segment index 3 and a 14-byte payload.
     */
    private final UrtuSegmentVal parseSeg3(byte[] tmp, int offset, int length) {
        byte[] out = new byte[length];
        System.arraycopy(tmp, offset, out, 0, length);
        if (length != SEG3_LEN)
            return null;

        return parseUrtuSegment(3, out);
    }

    /**
     * Same pattern, for segment index 4 and a 15-byte payload.
     */
    private final UrtuSegmentVal parseSeg4(byte[] tmp, int offset, int length) {
        byte[] out = new byte[length];
        System.arraycopy(tmp, offset, out, 0, length);
        if (length != SEG4_LEN)
            return null;

        return parseUrtuSegment(4, out);
    }

    private final UrtuSegmentVal parseSeg6(byte[] tmp, int offset, int length) {
        byte[] out = new byte[length];
        System.arraycopy(tmp, offset, out, 0, length);
        if (length != SEG6_LEN)
            return null;

        // The index passed is 5, the position number, not the 6 in the method and constant names.
        return parseUrtuSegment(5, out);
    }

    private final UrtuSegmentVal parseSeg9(byte[] tmp, int offset, int length) {
        byte[] out = new byte[length];
        System.arraycopy(tmp, offset, out, 0, length);
        if (length != SEG9_LEN)
            return null;

        // The index passed is 6, again the position number rather than the 9 in the names.
        return parseUrtuSegment(6, out);
    }

    private final UrtuSegmentVal parseSeg10(byte[] tmp, int offset, int length) {
        // A payload of any length other than 19 is not copied, and tmp is not read. Nineteen '0'
        // characters are parsed in its place, so any null returned comes only from
        // parseUrtuSegment.
        if (length != SEG10_LEN) {
            length = SEG10_LEN;
            byte[] out = new byte[length];

            for (int i = 0; i < SEG10_LEN; i++)
                out[i] = 0x30;//长度不符时以字符'0'填充

            return parseUrtuSegment(7, out);
        }
        byte[] out = new byte[length];
        System.arraycopy(tmp, offset, out, 0, length);

        return parseUrtuSegment(7, out);
    }

    /**
     * 校验crc
     */
    public final boolean checkCrc(byte[] dat) {
        // The CRC covers every byte except the last three, leading byte included. For a 97-byte
        // segment that is bytes 0 to 93, and the received CRC sits at bytes 94 and 95.
        byte[] calc = Net.short2byte(Crypto.crc16(dat, 0, dat.length - 3));
        //0x28、0x0D(CR)、0x0A(换行符)自增1
        for (int i = 0; i < calc.length; i++) {
            // After this adjustment neither CRC byte can equal 0x28, 0x0D or 0x0A; for example, a
            // computed byte 0x0D becomes 0x0E. The received CRC is compared against this adjusted
            // value, and fillCrc applies the identical rule when building frames.
            if (calc[i] == 0x28 || calc[i] == 0x0D || calc[i] == 0x0A)
                calc[i] += 1;
        }

        // Both values are read with Net.byte2short, so the received and computed CRC bytes are
        // combined in the same order before the comparison.
        short recvCrc = Net.byte2short(dat, dat.length - 3);
        short calcCrc = Net.byte2short(calc, 0);

        return recvCrc == calcCrc;
    }

    /**
     * 填补crc
     */
    public final static byte[] fillCrc(byte[] dat) {
        // Computes the CRC over all bytes except the last three and writes the two adjusted bytes
        // to positions length - 3 and length - 2. This changes dat in place and returns the same
        // array; the final byte is left as the caller set it. Every byte before length - 3 must
        // therefore be filled before the call. Example: the 8-byte PCP frame gets a CRC over bytes
        // 0 to 4, written to bytes 5 and 6, with the CR at 7.
        byte[] calc = Net.short2byte(Crypto.crc16(dat, 0, dat.length - 3));
        //0x28、0x0D(CR)、0x0A(换行符)自增1
        for (int i = 0; i < calc.length; i++) {
            if (calc[i] == 0x28 || calc[i] == 0x0D || calc[i] == 0x0A)
                calc[i] += 1;
        }

        System.arraycopy(calc, 0, dat, dat.length - 3, 2);
        return dat;
    }

    @Override
    public byte[] fieldCtrl(String pn, byte devaddr, String id, byte[] val) {
        // Each id selects one builder. An unknown id is logged and returns null at once. A builder
        // that returns null, as the current and voltage builders do for a val of unsupported
        // length, is logged the same way and also returns null.
        byte[] ctrl = null;

        if ("bat_charging_source".equals(id)) {//4.2.3 READ/SET CHARGER SOURCE
            ctrl = ctrl_bat_charging_source(pn, devaddr, id, val);
        } else if ("bse_output_source_priority".equals(id)) {//4.2.4 READ/SET OUTPUT SOURCE PRIORITY
            ctrl = ctrl_bse_output_source_priority(pn, devaddr, id, val);
        } else if ("bat_battery_type".equals(id)) {//4.2.5 READ/SET BATTERY TYPE
            ctrl = ctrl_bat_battery_type(pn, devaddr, id, val);
        } else if ("gd_bse_output_frequency".equals(id)) {//4.2.6 SET OUTPUT FREQUENCY
            ctrl = ctrl_gd_bse_output_frequency(pn, devaddr, id, val);
        } else if ("bat_max_charging_current".equals(id)) {//4.2.7 SET MAX CHARGING CURRENT
            ctrl = ctrl_bat_max_charging_current(pn, devaddr, id, val);
        } else if ("bat_ac_charging_current".equals(id)) {//4.2.8 SET A/S CHARGING CURRENT
            ctrl = ctrl_bat_ac_charging_current(pn, devaddr, id, val);
        } else if ("bat_battery_cut_off_voltage".equals(id)) {//4.2.9 SET BATTERY CUT-OFF VOLTAGE IN BATT
            ctrl = ctrl_bat_battery_cut_off_voltage(pn, devaddr, id, val);
        } else if ("bat_charging_bulk_voltage".equals(id)) {//4.2.10 SET CHARGING BULK VOLTAGE (CV VOLTAGE)
            ctrl = ctrl_bat_charging_bulk_voltage(pn, devaddr, id, val);
        } else if ("bat_charging_float_voltage".equals(id)) {//4.2.11 SET CHARGING FLOAT VOLTAGE
            ctrl = ctrl_bat_charging_float_voltage(pn, devaddr, id, val);
        } else if ("bat_restore_default_settings".equals(id)) {//4.2.12 RESTORE DEFAULT SETTINGS
            // This builder does not read val, so any value, even an empty array, produces the same
            // frame.
            ctrl = ctrl_bat_restore_default_settings(pn, devaddr, id, val);
        } else {
            if (Log.isError())
                Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devaddr, id, Net.byte2HexStrSpace(val));
            return null;
        }

        if (ctrl == null) {
            if (Log.isError())
                Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devaddr, id, Net.byte2HexStrSpace(val));
            return null;
        }

        if (Log.isDebug()) {
            Log.debug("pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devaddr, id, Net.byte2HexStrSpace(val));
        }
        return ctrl;
    }

    /**
     * 4.2.3 READ/SET CHARGER SOURCE [PCP##<CR>]
     */
    private byte[] ctrl_bat_charging_source(String pn, byte devaddr, String id, byte[] val) {
        // Eight bytes: three command letters, two value bytes, two CRC bytes and the CR. val must
        // hold at least two bytes, and only the first two are used; for example, val {'0','1'}
        // gives P C P 0 1, then the CRC at 5 and 6 and the CR at 7.
        byte[] cmd = new byte[4 + 1 + 2 + 1];

        cmd[0] = 0x50;//P
        cmd[1] = 0x43;//C
        cmd[2] = 0x50;//P

        cmd[3] = val[0];
        cmd[4] = val[1];

        cmd[7] = 0x0D;//CR

        // Bytes 5 and 6 are still zero at this point; fillCrc fills them from a CRC over bytes 0
        // to 4.
        fillCrc(cmd);

        return cmd;
    }

    /**
     * 4.2.4 READ/SET OUTPUT SOURCE PRIORITY [POP##<CR>]
     */
    private byte[] ctrl_bse_output_source_priority(String pn, byte devaddr, String id, byte[] val) {
        // Same eight-byte layout as ctrl_bat_charging_source, with the letters P O P.
        byte[] cmd = new byte[4 + 1 + 2 + 1];

        cmd[0] = 0x50;//P
        cmd[1] = 0x4f;//O
        cmd[2] = 0x50;//P

        cmd[3] = val[0];
        cmd[4] = val[1];

        cmd[7] = 0x0D;//CR

        fillCrc(cmd);

        return cmd;
    }

    /**
     * 4.2.5 READ/SET BATTERY TYPE [PBT##<CR>]
     */
    private byte[] ctrl_bat_battery_type(String pn, byte devaddr, String id, byte[] val) {
        // Same eight-byte layout, with the letters P B T.
        byte[] cmd = new byte[4 + 1 + 2 + 1];

        cmd[0] = 0x50;//P
        cmd[1] = 0x42;//B
        cmd[2] = 0x54;//T

        cmd[3] = val[0];
        cmd[4] = val[1];

        cmd[7] = 0x0D;//CR

        fillCrc(cmd);

        return cmd;
    }

    /**
     * 4.2.6 SET OUTPUT FREQUENCY [F##<CR>]
     */
    private byte[] ctrl_gd_bse_output_frequency(String pn, byte devaddr, String id, byte[] val) {
        // Six bytes: F, two value bytes, the CRC over bytes 0 to 2 at positions 3 and 4, and the
        // CR at 5.
        byte[] cmd = new byte[1 + 2 + 2 + 1];

        cmd[0] = 0x46;//F

        cmd[1] = val[0];
        cmd[2] = val[1];

        cmd[5] = 0x0D;//CR

        fillCrc(cmd);

        return cmd;
    }

    /**
     * 4.2.7 SET MAX CHARGING CURRENT [MCHGCNNN##<CR>]
     */
    private byte[] ctrl_bat_max_charging_current(String pn, byte devaddr, String id, byte[] val) {
        // Accepts a value of 2, 3 or 4 bytes; any other length, including 0 or 1, returns null,
        // which fieldCtrl logs as unsupported.
        if (val.length <= 1 || val.length >= 5) {
            return null;
        }

        byte[] cmd;
        // A two-byte value is left-padded with ASCII '0', so at least three digits follow MCHGC;
        // for example, val {'3','0'} gives MCHGC030. The 2-byte and 3-byte frames are both 11
        // bytes, with the CRC at 8 and 9 and the CR at 10.
        if (val.length == 2) {//01
            cmd = new byte[4 + 4 + 2 + 1];

            cmd[0] = 0x4d;//M
            cmd[1] = 0x43;//C
            cmd[2] = 0x48;//H
            cmd[3] = 0x47;//G
            cmd[4] = 0x43;//C

            cmd[5] = 0x30;
            cmd[6] = val[0];
            cmd[7] = val[1];

            cmd[10] = 0x0D;//CR
        } else if (val.length == 3) {
            cmd = new byte[5 + 3 + 2 + 1];

            cmd[0] = 0x4d;//M
            cmd[1] = 0x43;//C
            cmd[2] = 0x48;//H
            cmd[3] = 0x47;//G
            cmd[4] = 0x43;//C

            cmd[5] = val[0];
            cmd[6] = val[1];
            cmd[7] = val[2];

            cmd[10] = 0x0D;//CR
        } else {// 4
            // A four-byte value lengthens the frame to 12 bytes, which moves the CRC to 9 and 10
            // and the CR to 11.
            cmd = new byte[5 + 4 + 2 + 1];

            cmd[0] = 0x4d;//M
            cmd[1] = 0x43;//C
            cmd[2] = 0x48;//H
            cmd[3] = 0x47;//G
            cmd[4] = 0x43;//C

            cmd[5] = val[0];
            cmd[6] = val[1];
            cmd[7] = val[2];
            cmd[8] = val[3];

            cmd[11] = 0x0D;//CR
        }

        fillCrc(cmd);

        return cmd;
    }

    /**
     * 4.2.8 SET A/S CHARGING CURRENT [MUCHGCNNN##<CR>]
     */
    private byte[] ctrl_bat_ac_charging_current(String pn, byte devaddr, String id, byte[] val) {
        // Same length rules as ctrl_bat_max_charging_current, but the prefix MUCHGC is one letter
        // longer, so every position shifts by one. A 2- or 3-digit value gives a 12-byte frame
        // with the CR at 11; a 4-digit value gives 13 bytes with the CR at 12.
        if (val.length <= 1 || val.length >= 5) {
            return null;
        }

        byte[] cmd;
        if (val.length == 2) {//01
            cmd = new byte[4 + 5 + 2 + 1];

            cmd[0] = 0x4d;//M
            cmd[1] = 0x55;//U
            cmd[2] = 0x43;//C
            cmd[3] = 0x48;//H
            cmd[4] = 0x47;//G
            cmd[5] = 0x43;//C

            // Leading '0' pad, as in the max-current builder: val {'2','0'} gives MUCHGC020.
            cmd[6] = 0x30;
            cmd[7] = val[0];
            cmd[8] = val[1];

            cmd[11] = 0x0D;//CR
        } else if (val.length == 3) {
            cmd = new byte[6 + 3 + 2 + 1];

            cmd[0] = 0x4d;//M
            cmd[1] = 0x55;//U
            cmd[2] = 0x43;//C
            cmd[3] = 0x48;//H
            cmd[4] = 0x47;//G
            cmd[5] = 0x43;//C

            cmd[6] = val[0];
            cmd[7] = val[1];
            cmd[8] = val[2];

            cmd[11] = 0x0D;//CR
        } else {// 4
            cmd = new byte[6 + 4 + 2 + 1];

            cmd[0] = 0x4d;//M
            cmd[1] = 0x55;//U
            cmd[2] = 0x43;//C
            cmd[3] = 0x48;//H
            cmd[4] = 0x47;//G
            cmd[5] = 0x43;//C

            cmd[6] = val[0];
            cmd[7] = val[1];
            cmd[8] = val[2];
            cmd[9] = val[3];

            cmd[12] = 0x0D;//CR
        }

        fillCrc(cmd);

        return cmd;
    }

    /**
     * 4.2.9 SET BATTERY CUT-OFF VOLTAGE IN BATT. MODE [PSDVNN.N##<CR>]
     */
    private byte[] ctrl_bat_battery_cut_off_voltage(String pn, byte devaddr, String id, byte[] val) {
        if (val.length <= 1 || val.length >= 5) {
            return null;
        }

        byte[] cmd;
        // For two or three bytes only val[0] and val[1] are used, followed by '.' and '0', so
        // {'4','6'} and {'4','6','5'} both become PSDV46.0. Both branches build 11 bytes, with the
        // CRC over bytes 0 to 7 at 8 and 9 and the CR at 10.
        if (val.length == 2 || val.length == 3) {
            cmd = new byte[4 + 4 + 2 + 1];

            cmd[0] = 0x50;//P
            cmd[1] = 0x53;//S
            cmd[2] = 0x44;//D
            cmd[3] = 0x56;//V

            cmd[4] = val[0];
            cmd[5] = val[1];
            cmd[6] = 0x2E;//.
            cmd[7] = 0x30;

            cmd[10] = 0x0D;//CR
        } else if (val.length == 4) {
            cmd = new byte[4 + 4 + 2 + 1];

            cmd[0] = 0x50;//P
            cmd[1] = 0x53;//S
            cmd[2] = 0x44;//D
            cmd[3] = 0x56;//V

            cmd[4] = val[0];
            cmd[5] = val[1];
            cmd[6] = val[2];
            cmd[7] = val[3];

            cmd[10] = 0x0D;//CR
        } else {
            return null;
        }

        fillCrc(cmd);

        return cmd;
    }

    /**
     * 4.2.10 SET CHARGING BULK VOLTAGE (CV VOLTAGE) [PCVVNN.N##<CR>]
     */
    private byte[] ctrl_bat_charging_bulk_voltage(String pn, byte devaddr, String id, byte[] val) {
        if (val.length <= 1 || val.length >= 5) {
            return null;
        }

        byte[] cmd;
        // Same value handling as the cut-off voltage builder, with prefix PCVV; for example,
        // {'5','6'} becomes PCVV56.0 and a four-byte val is copied unchanged.
        if (val.length == 2 || val.length == 3) {
            cmd = new byte[4 + 4 + 2 + 1];

            cmd[0] = 0x50;//P
            cmd[1] = 0x43;//C
            cmd[2] = 0x56;//V
            cmd[3] = 0x56;//V

            cmd[4] = val[0];
            cmd[5] = val[1];
            cmd[6] = 0x2E;//.
            cmd[7] = 0x30;

            cmd[10] = 0x0D;//CR
        } else if (val.length == 4) {
            cmd = new byte[4 + 4 + 2 + 1];

            cmd[0] = 0x50;//P
            cmd[1] = 0x43;//C
            cmd[2] = 0x56;//V
            cmd[3] = 0x56;//V

            cmd[4] = val[0];
            cmd[5] = val[1];
            cmd[6] = val[2];
            cmd[7] = val[3];

            cmd[10] = 0x0D;//CR
        } else {
            return null;
        }

        fillCrc(cmd);

        return cmd;
    }

    /**
     * 4.2.11 SET CHARGING FLOAT VOLTAGE [PBFTNN.N##<CR>]
     */
    private byte[] ctrl_bat_charging_float_voltage(String pn, byte devaddr, String id, byte[] val) {
        if (val.length <= 1 || val.length >= 5) {
            return null;
        }

        byte[] cmd;
        // Same value handling again, with prefix PBFT; for example, {'5','4'} becomes PBFT54.0.
        if (val.length == 2 || val.length == 3) {
            cmd = new byte[4 + 4 + 2 + 1];

            cmd[0] = 0x50;//P
            cmd[1] = 0x42;//B
            cmd[2] = 0x46;//F
            cmd[3] = 0x54;//T

            cmd[4] = val[0];
            cmd[5] = val[1];
            cmd[6] = 0x2E;//.
            cmd[7] = 0x30;

            cmd[10] = 0x0D;//CR
        } else if (val.length == 4) {
            cmd = new byte[4 + 4 + 2 + 1];

            cmd[0] = 0x50;//P
            cmd[1] = 0x42;//B
            cmd[2] = 0x46;//F
            cmd[3] = 0x54;//T

            cmd[4] = val[0];
            cmd[5] = val[1];
            cmd[6] = val[2];
            cmd[7] = val[3];

            cmd[10] = 0x0D;//CR
        } else {
            return null;
        }

        fillCrc(cmd);

        return cmd;
    }

    /**
     * 4.2.12 RESTORE DEFAULT SETTINGS [PF##<CR>]
     */
    private byte[] ctrl_bat_restore_default_settings(String pn, byte devaddr, String id, byte[] val) {
        // Five bytes: P F, the CRC over those two letters at 2 and 3, and the CR at 4.
        byte[] cmd = new byte[2 + 2 + 1];

        cmd[0] = 0x50;//P
        cmd[1] = 0x46;//F

        cmd[4] = 0x0D;//CR

        fillCrc(cmd);

        return cmd;
    }

    @Override
    public byte[] ctrlRead(String pn, byte devaddr, String id) {
        // Every supported id maps to a builder that returns the same QPIRI query, so the id only
        // decides whether a query is produced. bat_restore_default_settings has no read and, like
        // any unknown id, is logged and gets null.
        byte[] cmd = null;

        if ("bse_output_source_priority".equals(id)) {//4.2.4 READ/SET OUTPUT SOURCE PRIORITY
            cmd = read_bse_output_source_priority(pn, devaddr, id);
        } else if ("bat_charging_source".equals(id)) {//4.2.3 READ/SET CHARGER SOURCE
            cmd = read_bat_charging_source(pn, devaddr, id);
        } else if ("bat_battery_type".equals(id)) {//4.2.5 READ/SET BATTERY TYPE
            cmd = read_bat_battery_type(pn, devaddr, id);
        } else if ("gd_bse_output_frequency".equals(id)) {//4.2.6 SET OUTPUT FREQUENCY
            cmd = read_gd_bse_output_frequency(pn, devaddr, id);
        } else if ("bat_max_charging_current".equals(id)) {//4.2.7 SET MAX CHARGING CURRENT
            cmd = read_bat_max_charging_current(pn, devaddr, id);
        } else if ("bat_ac_charging_current".equals(id)) {//4.2.8 SET A/S CHARGING CURRENT
            cmd = read_bat_ac_charging_current(pn, devaddr, id);
        } else if ("bat_battery_cut_off_voltage".equals(id)) {//4.2.9 SET BATTERY CUT-OFF VOLTAGE IN BATT
            cmd = read_bat_battery_cut_off_voltage(pn, devaddr, id);
        } else if ("bat_charging_bulk_voltage".equals(id)) {//4.2.10 SET CHARGING BULK VOLTAGE (CV VOLTAGE)
            cmd = read_bat_charging_bulk_voltage(pn, devaddr, id);
        } else if ("bat_charging_float_voltage".equals(id)) {//4.2.11 SET CHARGING FLOAT VOLTAGE
            cmd = read_bat_charging_float_voltage(pn, devaddr, id);
        } else {
            if (Log.isError())
                Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, devaddr, id);
            return null;
        }

        if (cmd == null) {
            if (Log.isError())
                Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, devaddr, id);
            return null;
        }

        if (Log.isDebug()) {
            Log.debug("pn: %s, devaddr: %d, id: %s", pn, devaddr, id);
        }
        return cmd;
    }

    /**
     * READ OUTPUT SOURCE PRIORITY [QPIRI<CR>]
     */
    private byte[] read_bse_output_source_priority(String pn, byte devaddr, String id) {
        // Eight bytes: the five letters Q P I R I, the CRC over those five bytes at 5 and 6, and
        // the CR at 7.
        byte[] cmd = new byte[5 + 2 + 1];

        cmd[0] = 0x51;//Q
        cmd[1] = 0x50;//P
        cmd[2] = 0x49;//I
        cmd[3] = 0x52;//R
        cmd[4] = 0x49;//I

        cmd[7] = 0x0D;//CR

        fillCrc(cmd);

        return cmd;
    }

    /**
     * QPIRI<CR>
     */
    private byte[] read_bat_charging_source(String pn, byte devaddr, String id) {
        // Produces the same QPIRI frame, byte for byte, as read_bse_output_source_priority.
        byte[] cmd = new byte[5 + 2 + 1];

        cmd[0] = 0x51;//Q
        cmd[1] = 0x50;//P
        cmd[2] = 0x49;//I
        cmd[3] = 0x52;//R
        cmd[4] = 0x49;//I

        cmd[7] = 0x0D;//CR

        fillCrc(cmd);

        return cmd;
    }

    /**
     * QPIRI<CR>
     */
    private byte[] read_bat_battery_type(String pn, byte devaddr, String id) {
        // Same QPIRI frame; the battery type id reads through the shared query.
        byte[] cmd = new byte[5 + 2 + 1];

        cmd[0] = 0x51;//Q
        cmd[1] = 0x50;//P
        cmd[2] = 0x49;//I
        cmd[3] = 0x52;//R
        cmd[4] = 0x49;//I

        cmd[7] = 0x0D;//CR

        fillCrc(cmd);

        return cmd;
    }

    /**
     * QPIRI<CR>
     */
    private byte[] read_gd_bse_output_frequency(String pn, byte devaddr, String id) {
        // Same QPIRI frame, for the output frequency id.
        byte[] cmd = new byte[5 + 2 + 1];

        cmd[0] = 0x51;//Q
        cmd[1] = 0x50;//P
        cmd[2] = 0x49;//I
        cmd[3] = 0x52;//R
        cmd[4] = 0x49;//I

        cmd[7] = 0x0D;//CR

        fillCrc(cmd);

        return cmd;
    }

    /**
     * QPIRI<CR>
     */
    private byte[] read_bat_max_charging_current(String pn, byte devaddr, String id) {
        // Same QPIRI frame, for the max charging current id.
        byte[] cmd = new byte[5 + 2 + 1];

        cmd[0] = 0x51;//Q
        cmd[1] = 0x50;//P
        cmd[2] = 0x49;//I
        cmd[3] = 0x52;//R
        cmd[4] = 0x49;//I

        cmd[7] = 0x0D;//CR

        fillCrc(cmd);

        return cmd;
    }

    /**
     * QPIRI<CR>
     */
    private byte[] read_bat_ac_charging_current(String pn, byte devaddr, String id) {
        // Same QPIRI frame, for the A/S charging current id.
        byte[] cmd = new byte[5 + 2 + 1];

        cmd[0] = 0x51;//Q
        cmd[1] = 0x50;//P
        cmd[2] = 0x49;//I
        cmd[3] = 0x52;//R
        cmd[4] = 0x49;//I

        cmd[7] = 0x0D;//CR

        fillCrc(cmd);

        return cmd;
    }

    /**
     * QPIRI<CR>
     */
    private byte[] read_bat_battery_cut_off_voltage(String pn, byte devaddr, String id) {
        // Same QPIRI frame, for the cut-off voltage id.
        byte[] cmd = new byte[5 + 2 + 1];

        cmd[0] = 0x51;//Q
        cmd[1] = 0x50;//P
        cmd[2] = 0x49;//I
        cmd[3] = 0x52;//R
        cmd[4] = 0x49;//I

        cmd[7] = 0x0D;//CR

        fillCrc(cmd);

        return cmd;
    }

    /**
     * QPIRI<CR>
     */
    private byte[] read_bat_charging_bulk_voltage(String pn, byte devaddr, String id) {
        // Same QPIRI frame, for the bulk voltage id.
        byte[] cmd = new byte[5 + 2 + 1];

        cmd[0] = 0x51;//Q
        cmd[1] = 0x50;//P
        cmd[2] = 0x49;//I
        cmd[3] = 0x52;//R
        cmd[4] = 0x49;//I

        cmd[7] = 0x0D;//CR

        fillCrc(cmd);

        return cmd;
    }

    /**
     * QPIRI<CR>
     */
    private byte[] read_bat_charging_float_voltage(String pn, byte devaddr, String id) {
        // Same QPIRI frame, for the float voltage id.
        byte[] cmd = new byte[5 + 2 + 1];

        cmd[0] = 0x51;//Q
        cmd[1] = 0x50;//P
        cmd[2] = 0x49;//I
        cmd[3] = 0x52;//R
        cmd[4] = 0x49;//I

        cmd[7] = 0x0D;//CR

        fillCrc(cmd);

        return cmd;
    }

    @Override
    public int getCrcVal() {
        // The value 3 matches the trailing span that checkCrc and fillCrc leave out of the CRC:
        // the two CRC bytes and the final byte.
        return 3;//最后一位为CR
    }

}

/*
 * Handles a device model whose data arrives as five fixed-size segments. checkFormat4Segment
 * accepts the reply for segment n only if its exact length is SEGn_LEN + PREFIX_SUFFIX and the
 * payload taken from offset 3 parses to a non-null value. format then joins the five payloads into
 * one 199-byte buffer, and parse checks that length before handing the buffer to
 * DevDataUrtu092F_XiangChi. fieldCtrl and ctrlRead map a field id string to one builder each;
 * every write builder frames the caller's bytes as two ASCII letters, the parameter bytes and CR
 * LF. The segment index n has to mean the same list position in datFetchCmds, checkFormat4Segment
 * and format.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Log;
import misc.Net;

/**
 * PREFIX_SUFFIX of 5 with the payload starting at byte 3 leaves 3 leading bytes and 2 trailing
 * bytes around each payload. The five SEGn_LEN values 31, 21, 87, 49 and 11 add up to 199, the
 * size format allocates and parse demands, so changing one segment length means changing that
 * total as well.
 */
public class DevUrtu092F_XiangChi_08 extends DevUrtu {

    /** 分段 PDU 中除业务数据外的字节数, 业务数据从第 3 字节开始 */
    final private static int PREFIX_SUFFIX = 5;

    /** 分段内业务数据长度 */
    final private static int SEG0_LEN = 31;
    /** 分段内业务数据长度 */
    final private static int SEG1_LEN = 21;
    /** 分段内业务数据长度 */
    final private static int SEG2_LEN = 87;
    /** 分段内业务数据长度 */
    final private static int SEG3_LEN = 49;
    /** 分段内业务数据长度 */
    final private static int SEG4_LEN = 11;

    /**
     * 按照分段组织的业务取数指令组
     */
    @Override
    public ArrayList<byte[]> datFetchCmds(String pn, byte devAddr) {

        ArrayList<byte[]> cmds = new ArrayList<>();

        byte[] cmdSeg0 = new byte[]{};
        byte[] cmdSeg1 = new byte[]{};
        byte[] cmdSeg2 = new byte[]{};
        byte[] cmdSeg3 = new byte[]{};
        byte[] cmdSeg4 = new byte[]{};

        // A request's position in this list is the segment index later passed to
        // checkFormat4Segment and the position format reads from, so these five adds must stay in
        // this order.
        cmds.add(cmdSeg0);
        cmds.add(cmdSeg1);
        cmds.add(cmdSeg2);
        cmds.add(cmdSeg3);
        cmds.add(cmdSeg4);

        return cmds;
    }

    /**
     * 对 PDU 分段做完整度校验
     *
     * @param pn    设备 PN
     * @param index 分段序号
     * @param cmd   PDU
     * @return 返回该 PDU 包是否完整
     */
    @Override
    public boolean checkFormat4Segment(String pn, int index, byte[] cmd) {

        // Every index branch runs the same two steps: an exact length test, then a parse of the
        // payload. The required lengths are 36 bytes for index 0, 26 for 1, 92 for 2, 54 for 3 and
        // 16 for 4. A null cmd throws NullPointerException at cmd.length.
        if (index == 0) {
            if (cmd.length != (SEG0_LEN + PREFIX_SUFFIX)) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG0_LEN + PREFIX_SUFFIX, cmd.length);
                }
                // Rejecting the PDU here, before parsing, keeps the copy in parseSeg0 in bounds:
                // it reads bytes 3 to 33 of a PDU now known to be 36 bytes long.
                return false;
            }
            // Only the length and the payload parse decide the result; the two trailing bytes at
            // positions 34 and 35 are not read here.
            return parseSeg0(cmd, 3, SEG0_LEN) != null ? true : false;
        }

        if (index == 1) {
            if (cmd.length != (SEG1_LEN + PREFIX_SUFFIX)) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG1_LEN + PREFIX_SUFFIX, cmd.length);
                }
                return false;
            }
            return parseSeg1(cmd, 3, SEG1_LEN) != null ? true : false;
        }

        if (index == 2) {
            if (cmd.length != (SEG2_LEN + PREFIX_SUFFIX)) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG2_LEN + PREFIX_SUFFIX, cmd.length);
                }
                return false;
            }
            return parseSeg2(cmd, 3, SEG2_LEN) != null ? true : false;
        }

        if (index == 3) {
            if (cmd.length != (SEG3_LEN + PREFIX_SUFFIX)) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG3_LEN + PREFIX_SUFFIX, cmd.length);
                }
                return false;
            }
            return parseSeg3(cmd, 3, SEG3_LEN) != null ? true : false;
        }

        if (index == 4) {
            if (cmd.length != (SEG4_LEN + PREFIX_SUFFIX)) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, SEG4_LEN + PREFIX_SUFFIX, cmd.length);
                }
                return false;
            }
            return parseSeg4(cmd, 3, SEG4_LEN) != null ? true : false;
        }

        // Any index outside 0 to 4, negative ones included, is rejected without looking at cmd.
        return false;
    }

    /**
     * Copies length bytes starting at offset into a new array, then passes them with the segment
     * number to parseUrtuSegment. The length test returns null for any length other than SEG0_LEN.
     * Called from checkFormat4Segment the length always equals SEG0_LEN, so there the result is
     * whatever parseUrtuSegment returns, with null meaning failure.
     */
    private final UrtuSegmentVal parseSeg0(byte[] pdu, int offset, int length) {
        byte[] dat = new byte[length];
        System.arraycopy(pdu, offset, dat, 0, dat.length);

        if (length != SEG0_LEN)
            return null;

        return parseUrtuSegment(0, dat);
    }

    /**
     * Same steps as parseSeg0, for segment 1 and its 21 payload bytes.
     */
    private final UrtuSegmentVal parseSeg1(byte[] pdu, int offset, int length) {
        byte[] dat = new byte[length];
        System.arraycopy(pdu, offset, dat, 0, dat.length);

        if (length != SEG1_LEN)
            return null;

        return parseUrtuSegment(1, dat);
    }

    /**
     * Same steps as parseSeg0, for segment 2 and its 87 payload bytes.
     */
    private final UrtuSegmentVal parseSeg2(byte[] pdu, int offset, int length) {
        byte[] dat = new byte[length];
        System.arraycopy(pdu, offset, dat, 0, dat.length);

        if (length != SEG2_LEN)
            return null;

        return parseUrtuSegment(2, dat);
    }

    /**
     * Same steps as parseSeg0, for segment 3 and its 49 payload bytes.
     */
    private final UrtuSegmentVal parseSeg3(byte[] pdu, int offset, int length) {
        byte[] dat = new byte[length];
        System.arraycopy(pdu, offset, dat, 0, dat.length);

        if (length != SEG3_LEN)
            return null;

        return parseUrtuSegment(3, dat);
    }

    /**
     * Same steps as parseSeg0, for segment 4 and its 11 payload bytes.
     */
    private final UrtuSegmentVal parseSeg4(byte[] pdu, int offset, int length) {
        byte[] dat = new byte[length];
        System.arraycopy(pdu, offset, dat, 0, dat.length);

        if (length != SEG4_LEN)
            return null;

        return parseUrtuSegment(4, dat);
    }

    /**
     * 按照分段组织的业务流数据, 格式化成 2 进制数据 byte[]
     */
    @Override
    public byte[] format(ArrayList<byte[]> cmds) {

        // 199 is 31 + 21 + 87 + 49 + 11, so the buffer holds exactly the five payloads laid end to
        // end.
        byte[] cmdAll = new byte[199];

        // 分段合并回原始设备映射文件
        System.arraycopy(cmds.get(0), PREFIX_SUFFIX - 2, cmdAll, 0, SEG0_LEN);
        // Each payload is read from index 3 (PREFIX_SUFFIX - 2). Destination offsets are 31 for
        // segment 1, 52 for segment 2, 139 for segment 3 and 188 for segment 4, and the last copy
        // ends at 199. cmds needs at least five entries, each at least 3 + SEGn_LEN bytes long, or
        // the copies throw an index exception.
        System.arraycopy(cmds.get(1), PREFIX_SUFFIX - 2, cmdAll, 0 + SEG0_LEN, SEG1_LEN);
        System.arraycopy(cmds.get(2), PREFIX_SUFFIX - 2, cmdAll, 0 + SEG0_LEN + SEG1_LEN, SEG2_LEN);
        System.arraycopy(cmds.get(3), PREFIX_SUFFIX - 2, cmdAll, 0 + SEG0_LEN + SEG1_LEN + SEG2_LEN, SEG3_LEN);
        System.arraycopy(cmds.get(4), PREFIX_SUFFIX - 2, cmdAll, 0 + SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN, SEG4_LEN);

        // The buffer returned here has the length parse requires.
        return cmdAll;
    }

    /**
     * 按照设备映射文件解析业务数据
     */
    @Override
    public DevData parse(byte[] dat) {
    	
    	// devBufLen sums to 199, so parse accepts only a buffer the size of format's output.
    	int devBufLen = 0;
        devBufLen += SEG0_LEN;
        devBufLen += SEG1_LEN;
        devBufLen += SEG2_LEN;
        devBufLen += SEG3_LEN;
        devBufLen += SEG4_LEN;

        // Any other length returns null before a DevData object is created.
        if (dat.length != devBufLen)
            return null;

        DevDataUrtu092F_XiangChi vals = new DevDataUrtu092F_XiangChi(this, dat);

        // The new object is returned only when its parseUrtuSegments call reports success;
        // otherwise the result is null.
        return vals.parseUrtuSegments(dat) ? vals : null;
    }

    @Override
    public byte[] fieldCtrl(String pn, byte devAddr, String id, byte[] param) {

        // The id is matched exactly and case-sensitively against string literals, so a null or
        // unknown id matches no branch and leaves cmd null.
        byte[] cmd = null;
        if ("operation_priority".equals(id)) {
            cmd = ctrl_operation_priority(pn, devAddr, id, param);
        } else if ("battery_recovers_voltag_output_value".equals(id)) {
            cmd = ctrl_battery_recovers_voltag_output_value(pn, devAddr, id, param);
        } else if ("low_voltage_battery_value".equals(id)) {
            cmd = ctrl_low_voltage_battery_value(pn, devAddr, id, param);
        } else if ("battery_charge_voltage".equals(id)) {
            cmd = ctrl_battery_charge_voltage(pn, devAddr, id, param);
        } else if ("float_voltage_value".equals(id)) {
            cmd = ctrl_float_voltage_value(pn, devAddr, id, param);
        } else if ("bt_std_battery_max_charging_current".equals(id)) {
            cmd = ctrl_bt_std_battery_max_charging_current(pn, devAddr, id, param);
        }

        // A null cmd is logged as an error and returned as null. Both log lines print the caller's
        // param bytes, not the built command.
        if (null == cmd) {
            if (Log.isError())
                Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devAddr, id, Net.byte2HexStrSpace(param));
        } else {
            if (Log.isDebug())
                Log.debug("pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devAddr, id, Net.byte2HexStrSpace(param));
        }

        return cmd;
    }

    private byte[] ctrl_operation_priority(String pn, byte devAddr, String id, byte[] param) {
        // "PS" + 1 字节参数 + CR LF
        byte[] cmd = new byte[5];

        // param must hold at least one byte. That byte is placed at index 2 as given, with no
        // range check.
        byte exec = param[0];

        cmd[0] = 'P';
        cmd[1] = 'S';
        cmd[2] = exec;
        cmd[3] = '\r';
        cmd[4] = '\n';

        return cmd;
    }

    private byte[] ctrl_battery_recovers_voltag_output_value(String pn, byte devAddr, String id, byte[] param) {
        // "BH" + 4 字节参数 + CR LF
        byte[] cmd = new byte[8];

        // param needs at least four bytes, or an ArrayIndexOutOfBoundsException is thrown. Bytes
        // past the fourth are ignored, and the four are copied unchanged into positions 2 to 5.
        byte BHET_V0 = param[0];
        byte BHET_V1 = param[1];
        byte BHET_V2 = param[2];
        byte BHET_V3 = param[3];

        cmd[0] = 'B';
        cmd[1] = 'H';
        cmd[2] = BHET_V0;
        cmd[3] = BHET_V1;
        cmd[4] = BHET_V2;
        cmd[5] = BHET_V3;
        cmd[6] = '\r';
        cmd[7] = '\n';

        return cmd;
    }

    private byte[] ctrl_low_voltage_battery_value(String pn, byte devAddr, String id, byte[] param) {
        // "BL" + 4 字节参数 + CR LF
        byte[] cmd = new byte[8];

        // param needs at least four bytes. They are copied unchanged into positions 2 to 5, giving
        // an 8-byte command.
        byte BLET_V0 = param[0];
        byte BLET_V1 = param[1];
        byte BLET_V2 = param[2];
        byte BLET_V3 = param[3];

        cmd[0] = 'B';
        cmd[1] = 'L';
        cmd[2] = BLET_V0;
        cmd[3] = BLET_V1;
        cmd[4] = BLET_V2;
        cmd[5] = BLET_V3;
        cmd[6] = '\r';
        cmd[7] = '\n';

        return cmd;
    }

    private byte[] ctrl_battery_charge_voltage(String pn, byte devAddr, String id, byte[] param) {
        // "BL" + 4 字节参数 + 空格 + 4 字节参数 + CR LF
        byte[] cmd = new byte[13];

        // param needs at least eight bytes. The first four fill positions 2 to 5, a space sits at
        // 6, the next four fill 7 to 10 and CR LF ends the 13-byte command at 11 and 12.
        byte BLET_V0 = param[0];
        byte BLET_V1 = param[1];
        byte BLET_V2 = param[2];
        byte BLET_V3 = param[3];
        byte BLET_V4 = param[4];
        byte BLET_V5 = param[5];
        byte BLET_V6 = param[6];
        byte BLET_V7 = param[7];

        cmd[0] = 'B';
        cmd[1] = 'L';
        cmd[2] = BLET_V0;
        cmd[3] = BLET_V1;
        cmd[4] = BLET_V2;
        cmd[5] = BLET_V3;
        cmd[6] = ' ';
        cmd[7] = BLET_V4;
        cmd[8] = BLET_V5;
        cmd[9] = BLET_V6;
        cmd[10] = BLET_V7;
        cmd[11] = '\r';
        cmd[12] = '\n';

        return cmd;
    }

    private byte[] ctrl_float_voltage_value(String pn, byte devAddr, String id, byte[] param) {
        // "BL" + 4 字节参数 + 空格 + 4 字节参数 + CR LF
        byte[] cmd = new byte[13];

        // Same 13-byte layout as ctrl_battery_charge_voltage: two groups of four param bytes split
        // by a space at index 6.
        byte BLET_V0 = param[0];
        byte BLET_V1 = param[1];
        byte BLET_V2 = param[2];
        byte BLET_V3 = param[3];
        byte BLET_V4 = param[4];
        byte BLET_V5 = param[5];
        byte BLET_V6 = param[6];
        byte BLET_V7 = param[7];

        cmd[0] = 'B';
        cmd[1] = 'L';
        cmd[2] = BLET_V0;
        cmd[3] = BLET_V1;
        cmd[4] = BLET_V2;
        cmd[5] = BLET_V3;
        cmd[6] = ' ';
        cmd[7] = BLET_V4;
        cmd[8] = BLET_V5;
        cmd[9] = BLET_V6;
        cmd[10] = BLET_V7;
        cmd[11] = '\r';
        cmd[12] = '\n';

        return cmd;
    }

    private byte[] ctrl_bt_std_battery_max_charging_current(String pn, byte devAddr, String id, byte[] param) {
        // "BG" + 4 字节参数 + CR LF
        byte[] cmd = new byte[8];

        // param needs at least four bytes. They go unchanged into positions 2 to 5 between the
        // two-letter prefix and CR LF.
        byte BGET_V0 = param[0];
        byte BGET_V1 = param[1];
        byte BGET_V2 = param[2];
        byte BGET_V3 = param[3];

        cmd[0] = 'B';
        cmd[1] = 'G';
        cmd[2] = BGET_V0;
        cmd[3] = BGET_V1;
        cmd[4] = BGET_V2;
        cmd[5] = BGET_V3;
        cmd[6] = '\r';
        cmd[7] = '\n';

        return cmd;
    }

    @Override
    public byte[] ctrlRead(String pn, byte devAddr, String id) {

        // Uses the same id strings as fieldCtrl; cmd stays null only when the id matches none of
        // them.
        byte[] cmd = null;
        if ("operation_priority".equals(id)) {
            cmd = read_operation_priority(pn, devAddr, id);
        } else if ("battery_recovers_voltag_output_value".equals(id)) {
            cmd = read_battery_recovers_voltag_output_value(pn, devAddr, id);
        } else if ("low_voltage_battery_value".equals(id)) {
            cmd = read_low_voltage_battery_value(pn, devAddr, id);
        } else if ("battery_charge_voltage".equals(id)) {
            cmd = read_battery_charge_voltage(pn, devAddr, id);
        } else if ("float_voltage_value".equals(id)) {
            cmd = read_float_voltage_value(pn, devAddr, id);
        } else if ("bt_std_battery_max_charging_current".equals(id)) {
            cmd = read_bt_std_battery_max_charging_current(pn, devAddr, id);
        }

        if (null == cmd) {
            if (Log.isError())
                Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, devAddr, id);
        } else {
            if (Log.isDebug())
                Log.debug("pn: %s, devaddr: %d, id: %s", pn, devAddr, id);
        }

        return cmd;
    }

    /**
     * Returns a new zero-length array rather than null, so ctrlRead takes the debug branch for
     * this id instead of reporting it as unsupported.
     */
    private byte[] read_operation_priority(String pn, byte devAddr, String id) {
        byte[] cmd = new byte[]{};

        return cmd;
    }

    private byte[] read_battery_recovers_voltag_output_value(String pn, byte devAddr, String id) {
        byte[] cmd = new byte[]{};

        return cmd;
    }

    private byte[] read_low_voltage_battery_value(String pn, byte devAddr, String id) {
        byte[] cmd = new byte[]{};

        return cmd;
    }

    private byte[] read_battery_charge_voltage(String pn, byte devAddr, String id) {
        byte[] cmd = new byte[]{};

        return cmd;
    }

    private byte[] read_float_voltage_value(String pn, byte devAddr, String id) {
        byte[] cmd = new byte[]{};

        return cmd;
    }

    private byte[] read_bt_std_battery_max_charging_current(String pn, byte devAddr, String id) {
        byte[] cmd = new byte[]{};

        return cmd;
    }
}

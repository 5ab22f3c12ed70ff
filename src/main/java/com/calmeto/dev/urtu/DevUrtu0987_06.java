/*
 * Polls a device with three 4-byte requests, each wrapped by ModBus.encodeForward2DeviceReq, and
 * joins the three replies into one 102-byte record parsed as DevDataUrtu0987. checkFormat4Segment
 * accepts reply i only at its exact length (46, 59 or 32) and when parseUrtuSegment accepts the
 * payload cut from offsets 10, 9 and 8. format concatenates those same payloads in segment order,
 * and parse requires exactly 35 + 47 + 20 bytes. For control, fieldCtrl maps the listed setting
 * ids to a 76-byte write frame and the startup id to an on or off frame, while ctrlRead maps the
 * setting ids to a 4-byte read request.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;
import com.calmeto.modbus.ModBus;

import java.util.ArrayList;

import misc.Log;
import misc.Net;

public class DevUrtu0987_06 extends DevUrtu {

    /** 各段推送长度. */
    private static final int SEG0_LEN = 35;
    /**
     * Payload lengths per segment; they sum to 102, the size format builds and parse demands.
     */
    private static final int SEG1_LEN = 47;
    private static final int SEG2_LEN = 20;

    @Override
    public ArrayList<byte[]> datFetchCmds(final String pn, final byte devAddr) {
        final ArrayList<byte[]> result = new ArrayList<byte[]>();

        // Each body is two fixed bytes, devAddr and 0x0D; the wrapper gets first argument 1, 2 or
        // 3 per request, with the same 0x02FF and 0xFF.
        byte[] QPI = new byte[4];
        QPI[0] = (byte)0x4D;
        QPI[1] = (byte)0x50;
        QPI[2] = devAddr;
        QPI[3] = (byte)0x0D;
        // The wrapped array replaces the raw body, so the list holds only encoded requests.
        QPI = ModBus.encodeForward2DeviceReq((short)1, (short)0x02FF, (byte)0xFF, QPI);
        result.add(QPI);

        // Differs from the first request only in its two leading bytes and wrapper argument 2.
        byte[] QMOD = new byte[4];
        QMOD[0] = (byte)0x51;
        QMOD[1] = (byte)0x31;
        QMOD[2] = devAddr;
        QMOD[3] = (byte)0x0D;
        QMOD = ModBus.encodeForward2DeviceReq((short)2, (short)0x02FF, (byte)0xFF, QMOD);
        result.add(QMOD);

        // Third request, again differing only in its leading bytes and wrapper argument 3.
        byte[] QMD = new byte[4];
        QMD[0] = (byte)0x4D;
        QMD[1] = (byte)0x44;
        QMD[2] = devAddr;
        QMD[3] = (byte)0x0D;
        QMD = ModBus.encodeForward2DeviceReq((short)3, (short)0x02FF, (byte)0xFF, QMD);
        result.add(QMD);

        return result;
    }

    @Override
    public boolean checkFormat4Segment(final String pn, final int segIdx, final byte[] dat) {
        // expect is boxed; comparing it with dat.length unboxes it, so the test compares values.
        Integer expect = 0;
        if (0 == segIdx) {
            expect = 46;
            // 推送长度校验
            if (dat.length != expect) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, expect, dat.length);
                }
                return false;
            }
            // 每一段单独进行解析检验
            if (null == this.parseSeg0(dat, 10, SEG0_LEN)) {
                return false;
            }
            return true;
        }

        if (1 == segIdx) {
            expect = 59;
            // 推送长度校验
            if (dat.length != expect) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, expect, dat.length);
                }
                return false;
            }
            // 每一段单独进行解析检验
            if (null == this.parseSeg1(dat, 9, SEG1_LEN)) {
                return false;
            }
            return true;
        }

        if (2 == segIdx) {
            expect = 32;
            // 推送长度校验
            if (dat.length != expect) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, expect, dat.length);
                }
                return false;
            }
            // 每一段单独进行解析检验
            if (null == this.parseSeg2(dat, 8, SEG2_LEN)) {
                return false;
            }
            return true;
        }

        // Segment indices other than 0, 1 and 2 are rejected.
        return false;
    }

    /**
     * 0987_06 类型第 0 段解析.
     *
     * @param data 数据
     * @param offset 当前数据起始偏移量
     * @param length 当前段长度(即本次同步的数据长度)
     * @return 返回解析结果
     */
    public final UrtuSegmentVal parseSeg0(final byte[] data, final int offset, final int length) {
        // The copy precedes the length test, so data must hold offset + length bytes; the exact
        // reply lengths checked by checkFormat4Segment guarantee this.
        final byte[] tmp = new byte[length];
        System.arraycopy(data, offset, tmp, 0, length);
        if (35 != length) {
            return null;
        }
        return this.parseUrtuSegment(0, tmp);
    }

    /**
     * 0987_06 类型第 1 段解析.
     *
     * @param data 数据
     * @param offset 当前数据起始偏移量
     * @param length 当前段长度(即本次同步的数据长度)
     * @return 返回解析结果
     */
    private final UrtuSegmentVal parseSeg1(final byte[] data, final int offset, final int length) {
        // Same copy-then-check order as parseSeg0, with length 47 for segment 1.
        final byte[] tmp = new byte[length];
        System.arraycopy(data, offset, tmp, 0, length);
        if (47 != length) {
            return null;
        }
        return this.parseUrtuSegment(1, tmp);
    }

    /**
     * 0987_06 类型第 2 段解析.
     *
     * @param data 数据
     * @param offset 当前数据起始偏移量
     * @param length 当前段长度(即本次同步的数据长度)
     * @return 返回解析结果
     */
    private final UrtuSegmentVal parseSeg2(final byte[] data, final int offset, final int length) {
        // Same copy-then-check order, with length 20 for segment 2.
        final byte[] tmp = new byte[length];
        System.arraycopy(data, offset, tmp, 0, length);
        if (20 != length) {
            return null;
        }
        return this.parseUrtuSegment(2, tmp);
    }

    @Override
    public byte[] format(final ArrayList<byte[]> rcvs) {
        // 35 + 47 + 20 = 102; the copies land at 0, 35 and 82 using the same source offsets as
        // checkFormat4Segment, so rcvs must hold accepted replies in segment order.
        final int length = SEG0_LEN + SEG1_LEN + SEG2_LEN;
        final byte[] full = new byte[length];

        System.arraycopy(rcvs.get(0), 10, full, 0, 35);

        System.arraycopy(rcvs.get(1), 9, full, 35, 47);

        System.arraycopy(rcvs.get(2), 8, full, 35 + 47, 20);

        return full;
    }

    /**
     * 协议 parse.
     *
     * @param dat 数据
     * @return 返回设备
     */
    @Override
    public DevData parse(final byte[] dat) {
        // Only the 102-byte record from format passes; a failed segment parse also yields null.
        if (dat.length != 35 + 47 + 20) {
            return null;
        }
        final DevDataUrtu0987 val = new DevDataUrtu0987(this, dat);
        if (!val.parseUrtuSegments(dat)) {
            return null;
        }
        return val;
    }

    public final boolean checkCrc(final byte[] data) {
        int tatil = 0;
        // Sums signed bytes from index 1 up to, but excluding, the last three; the sum is never
        // reduced and must equal the 16-bit value Net.byte2short reads from the bytes at length-3
        // and length-2, so the final byte is left out of both sides.
        for (int i = 1; i < data.length - 3; i++) {
            tatil += data[i];
        }

        final byte[] crcRecv = new byte[2];
        System.arraycopy(data, data.length - 3, crcRecv, 0, 2);
        final int tmpCheck = tatil;

        return Net.byte2short(crcRecv, 0) == tmpCheck;
    }

    @Override
    public byte[] fieldCtrl(final String pn, final byte devAddr, final String id, final byte[] val) {
        // Twenty-four bse_crtu ids (1 to 19, 21, 22, 23, 25 and 35) all build the same 76-byte
        // frame from val; control_inverter_startup is the only other accepted id.
        byte[] reqBody = null;
        if ("bse_crtu_1".equals(id)) {
            reqBody = this.ctrl_bse_output_source_priority(pn, devAddr, id, val);
        } else if ("bse_crtu_2".equals(id)) {
            reqBody = this.ctrl_bse_output_source_priority(pn, devAddr, id, val);
        } else if ("bse_crtu_3".equals(id)) {
            reqBody = this.ctrl_bse_output_source_priority(pn, devAddr, id, val);
        } else if ("bse_crtu_4".equals(id)) {
            reqBody = this.ctrl_bse_output_source_priority(pn, devAddr, id, val);
        } else if ("bse_crtu_5".equals(id)) {
            reqBody = this.ctrl_bse_output_source_priority(pn, devAddr, id, val);
        } else if ("bse_crtu_6".equals(id)) {
            reqBody = this.ctrl_bse_output_source_priority(pn, devAddr, id, val);
        } else if ("bse_crtu_7".equals(id)) {
            reqBody = this.ctrl_bse_output_source_priority(pn, devAddr, id, val);
        } else if ("bse_crtu_8".equals(id)) {
            reqBody = this.ctrl_bse_output_source_priority(pn, devAddr, id, val);
        } else if ("bse_crtu_9".equals(id)) {
            reqBody = this.ctrl_bse_output_source_priority(pn, devAddr, id, val);
        } else if ("bse_crtu_10".equals(id)) {
            reqBody = this.ctrl_bse_output_source_priority(pn, devAddr, id, val);
        } else if ("bse_crtu_11".equals(id)) {
            reqBody = this.ctrl_bse_output_source_priority(pn, devAddr, id, val);
        } else if ("bse_crtu_12".equals(id)) {
            reqBody = this.ctrl_bse_output_source_priority(pn, devAddr, id, val);
        } else if ("bse_crtu_13".equals(id)) {
            reqBody = this.ctrl_bse_output_source_priority(pn, devAddr, id, val);
        } else if ("bse_crtu_14".equals(id)) {
            reqBody = this.ctrl_bse_output_source_priority(pn, devAddr, id, val);
        } else if ("bse_crtu_15".equals(id)) {
            reqBody = this.ctrl_bse_output_source_priority(pn, devAddr, id, val);
        } else if ("bse_crtu_16".equals(id)) {
            reqBody = this.ctrl_bse_output_source_priority(pn, devAddr, id, val);
        } else if ("bse_crtu_17".equals(id)) {
            reqBody = this.ctrl_bse_output_source_priority(pn, devAddr, id, val);
        } else if ("bse_crtu_18".equals(id)) {
            reqBody = this.ctrl_bse_output_source_priority(pn, devAddr, id, val);
        } else if ("bse_crtu_19".equals(id)) {
            reqBody = this.ctrl_bse_output_source_priority(pn, devAddr, id, val);
        } else if ("bse_crtu_21".equals(id)) {
            reqBody = this.ctrl_bse_output_source_priority(pn, devAddr, id, val);
        } else if ("bse_crtu_22".equals(id)) {
            reqBody = this.ctrl_bse_output_source_priority(pn, devAddr, id, val);
        } else if ("bse_crtu_23".equals(id)) {
            reqBody = this.ctrl_bse_output_source_priority(pn, devAddr, id, val);
        } else if ("bse_crtu_25".equals(id)) {
            reqBody = this.ctrl_bse_output_source_priority(pn, devAddr, id, val);
        } else if ("bse_crtu_35".equals(id)) {
            reqBody = this.ctrl_bse_output_source_priority(pn, devAddr, id, val);
        } else if ("control_inverter_startup".equals(id)) {
            reqBody = this.ctrl_control_inverter_startup(pn, devAddr, id, val);
        }

        // An unmatched id leaves reqBody null, is logged at error level with val shown as hex and
        // yields null.
        if (null == reqBody) {
            if (Log.isError()) {
                Log.error(
                    "unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devAddr, id, Net.byte2HexStrSpace(val));
            }
            return null;
        }

        if (Log.isDebug()) {
            Log.debug("pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devAddr, id, Net.byte2HexStrSpace(val));
        }
        return reqBody;
    }

    private byte[] ctrl_control_inverter_startup(final String pn, final byte devAddr, final String id, final byte[] val) {
        // The on frame has 6 bytes and the off frame 7; each holds a 00 placeholder, at index 3
        // and index 4 respectively, which is overwritten with devAddr.
        final byte[] on = Net.hex2bytesSpace("53 4F 4E 00 0D 0A");
        final byte[] off = Net.hex2bytesSpace("53 4F 46 46 00 0D 0A");
        // Only a val whose hex rendering is "01" selects the on frame; any other value, including
        // a longer array, selects the off frame.
        if ("01".equals(Net.byte2HexStr(val))) {
            on[3] = devAddr;
            return on;
        } else {
            off[4] = devAddr;
            return off;
        }
    }

    private byte[] ctrl_bse_output_source_priority(final String pn, final byte devAddr, final String id, final byte[] val) {
        // Layout: 0x57, devAddr, 72 bytes copied from val, checksum at index 74 and 0x0D at index
        // 75; val must hold at least 72 bytes or indexing throws.
        final byte[] body = new byte[76];
        body[0] = 0X57;
        body[1] = devAddr;
        // Each index expression reduces to 0 through 71, so body[i] takes val[i - 2] for i from 2
        // to 73.
        body[2] = val[78 - 78];
        body[3] = val[79 - 78];
        body[4] = val[80 - 78];
        body[5] = val[81 - 78];
        body[6] = val[82 - 78];
        body[7] = val[83 - 78];
        body[8] = val[84 - 78];
        body[9] = val[85 - 78];
        body[10] = val[86 - 78];
        body[11] = val[87 - 78];
        body[12] = val[88 - 78];
        body[13] = val[89 - 78];
        body[14] = val[90 - 78];
        body[15] = val[91 - 78];
        body[16] = val[92 - 78];
        body[17] = val[93 - 78];
        body[18] = val[94 - 78];
        body[19] = val[95 - 78];
        body[20] = val[96 - 78];
        body[21] = val[97 - 78];
        body[22] = val[98 - 78];
        body[23] = val[99 - 78];
        body[24] = val[100 - 78];
        body[25] = val[101 - 78];
        body[26] = val[102 - 78];
        body[27] = val[103 - 78];
        body[28] = val[104 - 78];
        body[29] = val[105 - 78];
        body[30] = val[106 - 78];
        body[31] = val[107 - 78];
        body[32] = val[108 - 78];
        body[33] = val[109 - 78];
        body[34] = val[110 - 78];
        body[35] = val[111 - 78];
        body[36] = val[112 - 78];
        body[37] = val[113 - 78];
        body[38] = val[114 - 78];
        body[39] = val[115 - 78];
        body[40] = val[116 - 78];
        body[41] = val[117 - 78];
        body[42] = val[118 - 78];
        body[43] = val[119 - 78];
        body[44] = val[120 - 78];
        body[45] = val[121 - 78];
        body[46] = val[122 - 78];
        body[47] = val[123 - 78];
        body[48] = val[124 - 78];
        body[49] = val[125 - 78];
        body[50] = val[126 - 78];
        body[51] = val[127 - 78];
        body[52] = val[128 - 78];
        body[53] = val[129 - 78];
        body[54] = val[130 - 78];
        body[55] = val[131 - 78];
        body[56] = val[132 - 78];
        body[57] = val[133 - 78];
        body[58] = val[134 - 78];
        body[59] = val[135 - 78];
        body[60] = val[136 - 78];
        body[61] = val[137 - 78];
        body[62] = val[138 - 78];
        body[63] = val[139 - 78];
        body[64] = val[140 - 78];
        body[65] = val[141 - 78];
        body[66] = val[142 - 78];
        body[67] = val[143 - 78];
        body[68] = val[144 - 78];
        body[69] = val[145 - 78];
        body[70] = val[146 - 78];
        body[71] = val[147 - 78];
        body[72] = val[148 - 78];
        body[73] = val[149 - 78];
        // body[74] 为校验位, 由 fillCrc 填写
        body[75] = (byte)0x0D;

        // Runs after the copy because the checksum covers indices 2 to 73, exactly the 72 val
        // bytes; 0x57, devAddr and the trailing 0x0D are outside it.
        fillCrc(body);

        return body;
    }

    public static void fillCrc(final byte[] data) {
        int tatil = 0;
        // Sums data[2] up to data[length-3] as converted by Net.byte2int and stores the sum mod
        // 256 in data[length-2]; e.g. bytes summing to 300 give 44. The last byte is neither
        // summed nor written.
        for (int i = 2; i < data.length - 2; i++) {
            tatil += Net.byte2int(data[i]);
        }
        final byte check = (byte)(tatil % 256);
        data[data.length - 2] = check;
    }

    @Override
    public byte[] ctrlRead(final String pn, final byte devAddr, final String id) {
        byte[] reqBody = null;
        // The same 24 ids as fieldCtrl; control_inverter_startup has no read form here.
        if ("bse_crtu_1".equals(id)) {
            reqBody = this.read_bse_output_source_priority(pn, devAddr, id);
        } else if ("bse_crtu_2".equals(id)) {
            reqBody = this.read_bse_output_source_priority(pn, devAddr, id);
        } else if ("bse_crtu_3".equals(id)) {
            reqBody = this.read_bse_output_source_priority(pn, devAddr, id);
        } else if ("bse_crtu_4".equals(id)) {
            reqBody = this.read_bse_output_source_priority(pn, devAddr, id);
        } else if ("bse_crtu_5".equals(id)) {
            reqBody = this.read_bse_output_source_priority(pn, devAddr, id);
        } else if ("bse_crtu_6".equals(id)) {
            reqBody = this.read_bse_output_source_priority(pn, devAddr, id);
        } else if ("bse_crtu_7".equals(id)) {
            reqBody = this.read_bse_output_source_priority(pn, devAddr, id);
        } else if ("bse_crtu_8".equals(id)) {
            reqBody = this.read_bse_output_source_priority(pn, devAddr, id);
        } else if ("bse_crtu_9".equals(id)) {
            reqBody = this.read_bse_output_source_priority(pn, devAddr, id);
        } else if ("bse_crtu_10".equals(id)) {
            reqBody = this.read_bse_output_source_priority(pn, devAddr, id);
        } else if ("bse_crtu_11".equals(id)) {
            reqBody = this.read_bse_output_source_priority(pn, devAddr, id);
        } else if ("bse_crtu_12".equals(id)) {
            reqBody = this.read_bse_output_source_priority(pn, devAddr, id);
        } else if ("bse_crtu_13".equals(id)) {
            reqBody = this.read_bse_output_source_priority(pn, devAddr, id);
        } else if ("bse_crtu_14".equals(id)) {
            reqBody = this.read_bse_output_source_priority(pn, devAddr, id);
        } else if ("bse_crtu_15".equals(id)) {
            reqBody = this.read_bse_output_source_priority(pn, devAddr, id);
        } else if ("bse_crtu_16".equals(id)) {
            reqBody = this.read_bse_output_source_priority(pn, devAddr, id);
        } else if ("bse_crtu_17".equals(id)) {
            reqBody = this.read_bse_output_source_priority(pn, devAddr, id);
        } else if ("bse_crtu_18".equals(id)) {
            reqBody = this.read_bse_output_source_priority(pn, devAddr, id);
        } else if ("bse_crtu_19".equals(id)) {
            reqBody = this.read_bse_output_source_priority(pn, devAddr, id);
        } else if ("bse_crtu_21".equals(id)) {
            reqBody = this.read_bse_output_source_priority(pn, devAddr, id);
        } else if ("bse_crtu_22".equals(id)) {
            reqBody = this.read_bse_output_source_priority(pn, devAddr, id);
        } else if ("bse_crtu_23".equals(id)) {
            reqBody = this.read_bse_output_source_priority(pn, devAddr, id);
        } else if ("bse_crtu_25".equals(id)) {
            reqBody = this.read_bse_output_source_priority(pn, devAddr, id);
        } else if ("bse_crtu_35".equals(id)) {
            reqBody = this.read_bse_output_source_priority(pn, devAddr, id);
        }

        // An unmatched id is logged at error level and yields null.
        if (null == reqBody) {
            if (Log.isError()) {
                Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, devAddr, id);
            }
            return null;
        }

        if (Log.isDebug()) {
            Log.debug("pn: %s, devaddr: %d, id: %s", pn, devAddr, id);
        }
        return reqBody;
    }

    private byte[] read_bse_output_source_priority(final String pn, final byte devAddr, final String id) {
        // Same four bytes as the first poll body, but returned without the ModBus wrapping used in
        // datFetchCmds; pn and id do not change the frame.
        return new byte[]{0x4D, 0x50, devAddr, 0x0D};
    }

    public static void main(final String[] args) {

    }

    @Override
    public int getCrcVal() {
        return 1;
    }

    @Override
    public int getheadVal() {
        return 1;
    }

}

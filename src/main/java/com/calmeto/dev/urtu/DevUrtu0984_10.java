/*
 * Polls a device with one fixed command, accepts only reply segment 0, and turns that reply into a
 * DevDataUrtu0984. checkFormat4Segment screens the reply by a four-byte header, a one-byte
 * additive checksum and a trial parse of the 54-byte payload at offset 5. format then cuts that
 * same payload out of the first reply, and parse accepts exactly 54 bytes, so the three run in
 * that order on the same reply. fieldCtrl turns three control ids into a three-byte write frame.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Log;
import misc.Net;

/** MVMP 类型. */
public class DevUrtu0984_10 extends DevUrtu {

    /** 头与尾巴字节数. */
    private static final int PREFIX_SUFFIX = 6;

    /** MVMP 类型推送长度. */
    private static final int SEG0_LEN = 60 - PREFIX_SUFFIX;

    @Override
    public ArrayList<byte[]> datFetchCmds(final String pn, final byte devAddr) {
        // The list holds a single command, matching the single segment index that
        // checkFormat4Segment accepts.
        final ArrayList<byte[]> result = new ArrayList<byte[]>();
        final byte[] body = new byte[]{0x43, 0x4D, 0x48, 0x42, 0x06, 0x4D, 0x50, 0x50, 0x54, 0x48, 0x42, 0x0D};
        result.add(body);
        return result;
    }

    @Override
    public boolean checkFormat4Segment(final String pn, final int segIdx, final byte[] dat) {
        if (0 == segIdx) {
            // PDU 数据有效性检验
            final String s = Net.byte2HexStrSpace(dat);
            if (!s.startsWith("4D 56 4D 50")) {
                if (Log.isDebug()) {
                    Log.debug("pdu check head error, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                }
                return false;
            }
            if (!this.checkCrc(dat)) {
                if (Log.isDebug()) {
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                }
                return false;
            }
            // 每一段单独进行解析检验
            if (dat.length < 5 + SEG0_LEN || null == this.parseSeg0(dat, 5, SEG0_LEN)) {
                return false;
            }
            return true;
        }
        // Any segment index other than 0 is rejected.
        return false;
    }

    /**
     * 0984_10 类型第 0 段解析.
     *
     * @param data 数据
     * @param offset 当前数据起始偏移量
     * @param length 当前段长度(即本次同步的数据长度)
     * @return 返回解析结果
     */
    private final UrtuSegmentVal parseSeg0(final byte[] data, final int offset, final int length) {
        // Works on a copy so parseUrtuSegment sees the payload from index 0; a null result marks
        // the segment invalid.
        final byte[] tmp = new byte[length];
        System.arraycopy(data, offset, tmp, 0, length);
        return this.parseUrtuSegment(0, tmp);
    }

    @Override
    public byte[] format(final ArrayList<byte[]> rcvs) {
        final int length = SEG0_LEN;
        final byte[] full = new byte[length];

        // Safe only for a reply that checkFormat4Segment accepted, which guarantees at least 59
        // bytes.
        System.arraycopy(rcvs.get(0), 5, full, 0, SEG0_LEN);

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
        // Only the 54-byte array produced by format passes.
        if (dat.length != 60 - PREFIX_SUFFIX) {
            return null;
        }
        final DevDataUrtu0984 val = new DevDataUrtu0984(this, dat);
        if (!val.parseUrtuSegments(dat)) {
            return null;
        }
        return val;
    }

    @Override
    public byte[] fieldCtrl(final String pn, final byte devAddr, final String id, final byte[] val) {
        byte[] reqBody = null;
        // All three ids go through one helper, so they build the same frame shape and differ only
        // by val's first byte.
        if ("sys_turn_on_the_inverter".equals(id)) {
            reqBody = this.ctrl_turn_on_the_inverter(pn, devAddr, id, val);
        } else if ("sys_cancel_shutdown".equals(id)) {
            // 取消关机
            reqBody = this.ctrl_turn_on_the_inverter(pn, devAddr, id, val);
        } else if ("sys_output_shutdown".equals(id)) {
            // 输出关机
            reqBody = this.ctrl_turn_on_the_inverter(pn, devAddr, id, val);
        }

        // An unknown id leaves reqBody null, is logged at error level and yields null.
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

    private byte[] ctrl_turn_on_the_inverter(final String pn, final byte devAddr, final String id, final byte[] val) {
        // The frame is 87, val[0], 13; val must hold at least one byte or indexing throws.
        final byte first = val[0];
        final byte[] body = {87, first, 13};
        return body;
    }

    public final boolean checkCrc(final byte[] data) {
        int tatil = 0;
        // Sums the Net.byte2short values from index 5 up to, but excluding, the last byte; only
        // the low 8 bits are kept, e.g. a sum of 0x1A3 keeps 0xA3, which must equal the final
        // byte.
        for (int i = 5; i < data.length - 1; i++) {
            tatil += Net.byte2short(data[i]);
        }
        final short crcRecv = Net.byte2short(data[data.length - 1]);

        final int tmpCheck = tatil & 0xFF;
        return (crcRecv == tmpCheck);
    }

}

/*
 * Polls a device with three 8-byte commands and joins their three replies into one 182-byte record
 * parsed as DevDataUrtu0986. Each command carries devAddr, a command byte and 0x01, with its last
 * byte set by fillCrc. checkFormat4Segment accepts reply i only at its exact length (93, 64 or
 * 37), with a matching checksum in the last byte and a payload that parseUrtuSegment accepts; the
 * payload starts at offset 3 and stops before the checksum. format joins the three payloads in
 * segment order, and parse requires exactly their combined 182 bytes.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Log;
import misc.Net;

public class DevUrtu0986_02 extends DevUrtu {

    /** 头与尾巴字节数. */
    private static final int PREFIX_SUFFIX = 4;

    /** 各段推送长度. */
    private static final int SEG0_LEN = 93 - PREFIX_SUFFIX;
    /**
     * With SEG0_LEN these give payload lengths 89, 60 and 33: reply lengths 93, 64 and 37 less 3
     * head bytes and 1 checksum byte.
     */
    private static final int SEG1_LEN = 64 - PREFIX_SUFFIX;
    private static final int SEG2_LEN = 37 - PREFIX_SUFFIX;

    @Override
    public ArrayList<byte[]> datFetchCmds(final String pn, final byte devAddr) {
        final ArrayList<byte[]> result = new ArrayList<byte[]>();

        byte[] body;

        // Bytes 3 to 6 stay zero; fillCrc runs after the other bytes are set because it sums every
        // byte before index 7 into index 7. With devAddr 0x01: 0x01 + 0xB1 + 0x01 = 0xB3 as the
        // checksum.
        body = new byte[8];
        body[0] = devAddr;
        body[1] = (byte)0xB1;
        body[2] = (byte)0x01;
        fillCrc(body);
        result.add(body);

        // Second and third commands differ from the first only in the command byte, 0xB2 and 0xB3.
        body = new byte[8];
        body[0] = devAddr;
        body[1] = (byte)0xB2;
        body[2] = (byte)0x01;
        fillCrc(body);
        result.add(body);

        body = new byte[8];
        body[0] = devAddr;
        body[1] = (byte)0xB3;
        body[2] = (byte)0x01;
        fillCrc(body);
        result.add(body);

        return result;
    }

    @Override
    public boolean checkFormat4Segment(final String pn, final int segIdx, final byte[] dat) {
        int expect = 0;
        if (0 == segIdx) {
            expect = 93;
            // 推送长度校验
            if (dat.length != expect) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, expect, dat.length);
                }
                return false;
            }
            // PDU 数据有效性检验
            if (!this.checkCrc(dat)) {
                if (Log.isDebug()) {
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                }
                return false;
            }
            // 每一段单独进行解析检验
            if (null == this.parseSeg0(dat, 3, SEG0_LEN)) {
                return false;
            }
            return true;
        }

        if (1 == segIdx) {
            expect = 64;
            // 推送长度校验
            if (dat.length != expect) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, expect, dat.length);
                }
                return false;
            }
            // PDU 数据有效性检验
            if (!this.checkCrc(dat)) {
                if (Log.isDebug()) {
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                }
                return false;
            }
            // 每一段单独进行解析检验
            if (null == this.parseSeg1(dat, 3, SEG1_LEN)) {
                return false;
            }
            return true;
        }

        if (2 == segIdx) {
            expect = 37;
            // 推送长度校验
            if (dat.length != expect) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, expect, dat.length);
                }
                return false;
            }
            // PDU 数据有效性检验
            if (!this.checkCrc(dat)) {
                if (Log.isDebug()) {
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                }
                return false;
            }
            // 每一段单独进行解析检验
            if (null == this.parseSeg2(dat, 3, SEG2_LEN)) {
                return false;
            }
            return true;
        }

        // Indices outside 0 to 2 are rejected.
        return false;
    }

    /**
     * 0986_02 类型第 0 段解析.
     *
     * @param data 数据
     * @param offset 当前数据起始偏移量
     * @param length 当前段长度(即本次同步的数据长度)
     * @return 返回解析结果
     */
    private final UrtuSegmentVal parseSeg0(final byte[] data, final int offset, final int length) {
        final byte[] tmp = new byte[length];
        // The copy happens before the length test, so data must hold offset + length bytes; the
        // exact-length check in checkFormat4Segment ensures this.
        System.arraycopy(data, offset, tmp, 0, length);
        if (89 != length) {
            return null;
        }
        return this.parseUrtuSegment(0, tmp);
    }

    /**
     * 0986_02 类型第 1 段解析.
     *
     * @param data 数据
     * @param offset 当前数据起始偏移量
     * @param length 当前段长度(即本次同步的数据长度)
     * @return 返回解析结果
     */
    private final UrtuSegmentVal parseSeg1(final byte[] data, final int offset, final int length) {
        final byte[] tmp = new byte[length];
        System.arraycopy(data, offset, tmp, 0, length);
        if (60 != length) {
            return null;
        }
        return this.parseUrtuSegment(1, tmp);
    }

    /**
     * 0986_02 类型第 2 段解析.
     *
     * @param data 数据
     * @param offset 当前数据起始偏移量
     * @param length 当前段长度(即本次同步的数据长度)
     * @return 返回解析结果
     */
    private final UrtuSegmentVal parseSeg2(final byte[] data, final int offset, final int length) {
        final byte[] tmp = new byte[length];
        System.arraycopy(data, offset, tmp, 0, length);
        if (33 != length) {
            return null;
        }
        return this.parseUrtuSegment(2, tmp);
    }

    @Override
    public byte[] format(final ArrayList<byte[]> rcvs) {
        // With accepted replies this is 93 + 64 + 37 - 12 = 182; the copies below use fixed
        // lengths at offsets 0, 89 and 149, so rcvs must hold the replies in segment order.
        final int length = rcvs.get(0).length + rcvs.get(1).length + rcvs.get(2).length - (3 * 4);
        final byte[] full = new byte[length];

        System.arraycopy(rcvs.get(0), 3, full, 0, 89);

        System.arraycopy(rcvs.get(1), 3, full, 89, 60);

        System.arraycopy(rcvs.get(2), 3, full, 89 + 60, 33);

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
        // 194 - 12 = 182, the size format produces.
        if (dat.length != 93 + 64 + 37 - (3 * PREFIX_SUFFIX)) {
            return null;
        }
        final DevDataUrtu0986 val = new DevDataUrtu0986(this, dat);
        // A failure in any segment of the record discards the whole object.
        if (!val.parseUrtuSegments(dat)) {
            return null;
        }
        return val;
    }

    public static final void fillCrc(final byte[] data) {
        int tatil = 0;
        // Signed bytes are summed and masked to 8 bits, which gives the same low byte as an
        // unsigned sum: 0xB1 adds -79, yet 1 - 79 + 1 = -77 masks to 0xB3, as 1 + 177 + 1 = 179
        // does.
        for (int i = 0; i < data.length - 1; i++) {
            tatil += data[i];
        }
        final int tmpCheck = tatil & 0xFF;
        final byte crc = (byte)tmpCheck;
        data[data.length - 1] = crc;
    }

    public final boolean checkCrc(final byte[] data) {
        int tatil = 0;
        for (int i = 0; i < data.length - 1; i++) {
            tatil += data[i];
        }
        final int tmpCheck = tatil & 0xFF;

        // Both sides are compared as bytes, so a stored checksum of 0x80 or above matches the
        // masked sum cast to byte.
        final byte crcRecv = data[data.length - 1];

        return (crcRecv == (byte)tmpCheck);
    }

}

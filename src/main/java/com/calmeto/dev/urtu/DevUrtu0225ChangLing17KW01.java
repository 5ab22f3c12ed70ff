/*
 * Queries one inverter with a single 11-byte frame and turns its one reply into device data.
 * datFetchCmds builds the frame and stamps a 16-bit additive checksum into its last two bytes.
 * checkFormat4Segment requires a 55-byte reply with a matching checksum and a payload that the
 * segment parser accepts. format cuts the 44 payload bytes out from offset 9, and parse hands
 * exactly those 44 bytes to DevDataUrtu0225ChangLing17KW01.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Log;

/**
 * @apiNote 长凌逆变器
 */

public class DevUrtu0225ChangLing17KW01 extends DevUrtu {

    /**
     * A reply carries nine bytes before the payload and a two-byte checksum after it, so it is 9 +
     * 44 + 2 = 55 bytes.
     */
    private static final int PREFIX_SUFFIX = 11; // 前后缀总长度
    private static final int DAT_LEN = 44; // 数据长度

    @Override
    public ArrayList<byte[]> datFetchCmds(String pn, byte addr) {
        final ArrayList<byte[]> infoCmds = new ArrayList<>();
        byte[] dat = new byte[PREFIX_SUFFIX];
        dat[0] = (byte) 0xAA;
        dat[1] = 0x55;
        dat[2] = 0x01;
        dat[5] = 0x01;
        dat[6] = 0x11;
        dat[7] = 0x02;
        // The checksum covers bytes 0..8 only, so computing it before bytes 9..10 are filled gives
        // the same result as computing it after.
        byte[] crcData = misc.Net.short2byte(crc(dat));
        System.arraycopy(crcData, 0, dat, 9, 2);
        infoCmds.add(dat);
        if (Log.isDebug()) {
            Log.debug("queryDat pn: %s, cmd: %s", pn, misc.Net.byte2HexStrSpace(dat));
        }
        return infoCmds;
    }

    @Override
    public boolean checkFormat4Segment(String pn, int segIndex, byte[] dat) {

        if (0 == segIndex) {
            if (dat.length != DAT_LEN + PREFIX_SUFFIX) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d, dat: %s", pn, DAT_LEN + PREFIX_SUFFIX, dat.length, misc.Net.byte2HexStrSpace(dat));
                }
                return false;
            }

            if (!this.checkCrc(dat)) {
                if (Log.isDebug()) {
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, misc.Net.byte2HexStrSpace(dat));
                }
                return false;
            }

            return null != this.parseDat(dat, PREFIX_SUFFIX - 2, DAT_LEN);
        }

        return false;
    }

    @Override
    public byte[] format(ArrayList<byte[]> infoDatas) {

        // Sized from the reply, which checkFormat4Segment has already fixed at 55 bytes, giving
        // 44.
        byte[] rst = new byte[infoDatas.get(0).length - PREFIX_SUFFIX];
        byte[] seg0 = infoDatas.get(0);
        System.arraycopy(seg0, PREFIX_SUFFIX - 2, rst, 0, DAT_LEN);

        return rst;
    }

    @Override
    public DevData parse(byte[] originalData) {

        if (originalData.length != DAT_LEN) {
            return null;
        }

        DevDataUrtu0225ChangLing17KW01 devData = new DevDataUrtu0225ChangLing17KW01(this, originalData);
        return devData.parseUrtuSegments(originalData) ? devData : null;
    }


    private final UrtuSegmentVal parseDat(byte[] source, int startPos, int len) {
        byte[] temp = new byte[len];
        System.arraycopy(source, startPos, temp, 0, len);
        if (len != DAT_LEN) {
            return null;
        }
        return this.parseUrtuSegment(0, temp);
    }

    public static final boolean checkCrc(byte[] data) {
        return (crc(data) == misc.Net.byte2short(data, data.length - 2));
    }

    /**
     * Sums all bytes except the last two as unsigned values and keeps the low 16 bits; checkCrc
     * compares this with the short stored in the last two bytes.
     */
    public static final short crc(byte[] data) {
        int len = 0;
        for (int i = 0; i < data.length - 2; i++) {
            len += misc.Net.byte2int(data[i]);
        }
        return (short) (0xFFFF & len);
    }
}

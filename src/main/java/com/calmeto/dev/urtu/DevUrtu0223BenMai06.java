/*
 * Queries one inverter with a single fixed five-byte frame and turns its one reply into device
 * data. Each reply goes through checkFormat4Segment, which checks the 33-byte length and an 8-bit
 * additive checksum and then trial-parses the payload. format cuts the 28-byte payload from offset
 * 4 of the first reply, and parse hands exactly those 28 bytes to DevDataUrtu0223BenMai06. format
 * and parse rely on the reply having passed these checks first.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Log;

/**
 * @apiNote 苯迈逆变器
 */

public class DevUrtu0223BenMai06 extends DevUrtu {

    /**
     * Length of the sent frame, and also the count of non-payload bytes in a reply: four header
     * bytes before the payload plus one checksum byte, so a reply is 5 + 28 = 33 bytes.
     */
    private static final int PREFIX_SUFFIX = 5;
    private static final int DAT_LEN = 28;

    @Override
    public ArrayList<byte[]> datFetchCmds(String pn, byte addr) {
        final ArrayList<byte[]> infoCmds = new ArrayList<>();
        // Bytes 3 and 4 are never set and stay zero.
        final byte[] dat = new byte[PREFIX_SUFFIX];
        dat[0] = 0x08;
        dat[1] = 0x05;
        dat[2] = 0x02;
        if (Log.isDebug()) {
            Log.debug("queryDat pn: %s, cmd: %s", pn, misc.Net.byte2HexStrSpace(dat));
        }
        infoCmds.add(dat);
        return infoCmds;
    }

    @Override
    public boolean checkFormat4Segment(String pn, int segIndex, byte[] dat) {

        if (null == dat) {
            if (Log.isDebug()) {
                Log.debug("Return data is empty, pn: %s", pn);
            }
            return false;
        }

        if (0 == segIndex) {
            if (dat.length != DAT_LEN + PREFIX_SUFFIX) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, DAT_LEN + PREFIX_SUFFIX, dat.length);
                }
                return false;
            }

            if (!this.checkCrc(dat)) {
                if (Log.isDebug()) {
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, misc.Net.byte2HexStrSpace(dat));
                }
                return false;
            }

            // Succeeds only if the segment parser accepts the payload; the parsed value itself is
            // discarded.
            return null != this.parseDat(dat, PREFIX_SUFFIX - 1, DAT_LEN);
        }

        return false;
    }

    @Override
    public byte[] format(ArrayList<byte[]> infoDatas) {

        byte[] rst = new byte[DAT_LEN];
        byte[] seg0 = infoDatas.get(0);
        System.arraycopy(seg0, PREFIX_SUFFIX - 1, rst, 0, DAT_LEN);

        return rst;
    }

    @Override
    public DevData parse(byte[] originalData) {

        if (originalData.length != DAT_LEN) {
            return null;
        }

        DevDataUrtu0223BenMai06 devData = new DevDataUrtu0223BenMai06(this, originalData);
        return devData.parseUrtuSegments(originalData) ? devData : null;
    }

    private final boolean checkCrc(byte[] data) {
        int len = 0;
        // Sums payload bytes 4..31 as unsigned values; only the low 8 bits are compared, so a sum
        // of 0x1F3 needs a last byte of 0xF3.
        for (int i = PREFIX_SUFFIX - 1; i < data.length - 1; i++) {
            len += misc.Net.byte2int(data[i]);
        }
        return ((len & 0xFF) == misc.Net.byte2int(data[data.length - 1]));
    }

    private final UrtuSegmentVal parseDat(byte[] source, int startPos, int len) {
        byte[] temp = new byte[len];
        System.arraycopy(source, startPos, temp, 0, len);
        if (len != DAT_LEN) {
            return null;
        }
        return this.parseUrtuSegment(0, temp);
    }
}

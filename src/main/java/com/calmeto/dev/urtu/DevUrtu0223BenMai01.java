/*
 * Reads one device with a single fixed 5-byte request whose reply is 33 bytes: a 4-byte header, 28
 * data bytes and a 1-byte checksum. The reply is checked for null, length and checksum, then
 * trial-decoded against seg[0]. format keeps only the 28 data bytes, the exact length parse
 * requires before handing them to DevDataUrtu0223BenMai01.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Log;
import misc.Net;

/**
 * 本迈逆变器
 */
public class DevUrtu0223BenMai01 extends DevUrtu {

    final private static int PREFIX_SUFFIX = 5;
    final private static int DAT_LEN = 28;  ///28

    @Override
    public ArrayList<byte[]> datFetchCmds(String pdn, byte td) {
        ArrayList<byte[]> cmds = new ArrayList<byte[]>();
        /* req dat */
        byte[] cmd0 = {(byte) 0x82, 0x05, 0x02, 0x00, 0x00};
        if (Log.isDebug()) {
            Log.debug("queryDat pn: %s, cmd: %s", pdn, Net.byte2HexStrSpace(cmd0));
        }
        cmds.add(cmd0);

        return cmds;
    }

    @Override
    public boolean checkFormat4Segment(String pdn, int seg, byte[] dat) {
        // A missing reply is rejected before its length is read; only segment index 0 is accepted.
        if (dat == null) {
            if (Log.isDebug()) {
                Log.debug("Return data is empty, pn: %s", pdn);
            }
            return false;
        }
        if (seg == 0) {
            if (dat.length != DAT_LEN + PREFIX_SUFFIX) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pdn, DAT_LEN + PREFIX_SUFFIX, dat.length);
                }
                return false;
            }
            if (!checkCrc(dat)) {
                if (Log.isDebug()) {
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pdn, Net.byte2HexStrSpace(dat));
                }
                return false;
            }
            return parseDat(dat, 4, DAT_LEN) != null;
        }
        return false;
    }

    private final UrtuSegmentVal parseDat(byte[] dat, int ofst, int len) {
        byte[] by = new byte[len];
        System.arraycopy(dat, ofst, by, 0, len);
        return len != DAT_LEN ? null : parseUrtuSegment(0, by);
    }

    @Override
    public byte[] format(ArrayList<byte[]> segdat) {
        byte[] dat = new byte[DAT_LEN];
        // Drops the 4 header bytes and the trailing checksum byte.
        System.arraycopy(segdat.get(0), 4, dat, 0, DAT_LEN);
        return dat;
    }

    @Override
    public DevData parse(byte[] dat) {
        if (dat.length != DAT_LEN) {
            return null;
        }
        DevDataUrtu0223BenMai01 dd = new DevDataUrtu0223BenMai01(this, dat);
        return dd.parseUrtuSegments(dat) ? dd : null;
    }

    private final boolean checkCrc(byte[] dat) {
        int crc = 0;
        // Only the data area is summed, from index 4 up to the checksum byte, and just the low 8
        // bits are compared; for example, a data sum of 300 needs a final byte of 44 (300 & 0xFF).
        for (int i = 4; i < dat.length - 1; ++i) {
            crc += Net.byte2int(dat[i]);
        }
        return (crc & 0xff) == Net.byte2int(dat[dat.length - 1]);
    }
}

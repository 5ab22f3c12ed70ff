/*
 * Reads a device through two requests, a configuration query and a data query. Each is answered
 * with an 85-byte frame: 7 header bytes, a 74-byte data area, and 4 trailing bytes whose first two
 * hold a 16-bit checksum. Each reply is checked for length and checksum and then trial-decoded
 * against segment 0 or 1. format joins the two data areas into the 148 bytes that parse hands to
 * DevDataUrtu02E7Jfy.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Log;
import misc.Net;

public class DevUrtu0203jfy extends DevUrtu {

    final private static int PREFIX_SUFFIX = 11;
    final private static int CFG_LEN = 74;  ///74
    final private static int DAT_LEN = 74;  ///74

    @Override
    public ArrayList<byte[]> datFetchCmds(String pdn, byte td) {
        ArrayList<byte[]> cmds = new ArrayList<byte[]>();

        /* req cfg */
        byte[] queryCfg = {(byte) 0xA5, (byte) 0xA5, 0x01, td, '1', 'C', 0x00,
            0x00, 0x00, 0x0A, 0x0D};
        // The checksum from DevUrtu02E7Jfy.crc overwrites bytes 7 and 8, the two zero placeholders
        // before the trailing 0x0A 0x0D; the two requests differ only in the letter at index 5.
        System.arraycopy(Net.short2byte(DevUrtu02E7Jfy.crc(queryCfg)), 0,
            queryCfg, queryCfg.length - 4, 2);
        cmds.add(queryCfg);
        if (Log.isDebug()) {
            Log.debug("queryCfg pn: %s, cmd: %s", pdn, Net.byte2HexStrSpace(queryCfg));
        }

        /* req dat */
        byte[] queryDat = {(byte) 0xA5, (byte) 0xA5, 0x01, td, '1', 'B', 0x00,
            0x00, 0x00, 0x0A, 0x0D};
        System.arraycopy(Net.short2byte(DevUrtu02E7Jfy.crc(queryDat)), 0,
            queryDat, queryDat.length - 4, 2);
        cmds.add(queryDat);
        if (Log.isDebug()) {
            Log.debug("queryDat pn: %s, cmd: %s", pdn, Net.byte2HexStrSpace(queryDat));
        }
        return cmds;
    }

    @Override
    public final boolean checkFormat4Segment(String pdn, int seg, byte[] dat) {
        // Segment 0 must be the configuration reply: 74 + 11 = 85 bytes, a valid checksum, and a
        // data area from offset 7 that decodes against seg[0].
        if (seg == 0) {
            if (dat.length != CFG_LEN + PREFIX_SUFFIX) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pdn, CFG_LEN + PREFIX_SUFFIX, dat.length);
                }
                return false;
            }
            if (!DevUrtu02E7Jfy.checkCrc(dat)) {
                if (Log.isDebug()) {
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pdn, Net.byte2HexStrSpace(dat));
                }
                return false;
            }
            return parseCfg(dat, 7, CFG_LEN) != null;
        } else if (seg == 1) {
            if (dat.length != DAT_LEN + PREFIX_SUFFIX) {
                if (Log.isDebug()) {
                    Log.debug("dat segment length not match, pn: %s, need: %d, recv: %d", pdn, DAT_LEN + PREFIX_SUFFIX, dat.length);
                }
                return false;
            }
            if (!DevUrtu02E7Jfy.checkCrc(dat)) {
                if (Log.isDebug()) {
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pdn, Net.byte2HexStrSpace(dat));
                }
                return false;
            }
            return parseDat(dat, 7, DAT_LEN) != null;
        }
        return false;
    }

    @Override
    public final byte[] format(ArrayList<byte[]> segdat) {
        // Each reply gives up its 11 framing bytes, so 85 + 85 - 22 = 148, with configuration at
        // offset 0 and data at offset 74.
        byte[] dat = new byte[segdat.get(0).length + segdat.get(1).length - PREFIX_SUFFIX * 2];
        System.arraycopy(segdat.get(0), 7, dat, 0, CFG_LEN);
        System.arraycopy(segdat.get(1), 7, dat, CFG_LEN, DAT_LEN);
        return dat;
    }

    @Override
    public final DevData parse(byte[] dat) {
        // Only the 148-byte joined array from format is accepted.
        if (dat.length != CFG_LEN + DAT_LEN) {
            return null;
        }
        DevDataUrtu02E7Jfy dd = new DevDataUrtu02E7Jfy(this, dat);
        return dd.parseUrtuSegments(dat) ? dd : null;
    }

    private final UrtuSegmentVal parseCfg(byte[] dat, int ofst, int len) {
        byte[] by = new byte[len];
        System.arraycopy(dat, ofst, by, 0, len);
        return len != CFG_LEN ? null : parseUrtuSegment(0, by);
    }

    private final UrtuSegmentVal parseDat(byte[] dat, int ofst, int len) {
        byte[] by = new byte[len];
        System.arraycopy(dat, ofst, by, 0, len);
        return len != DAT_LEN ? null : parseUrtuSegment(1, by);
    }

    public static final boolean checkCrc(byte[] dat) {
        // Compares the DevUrtu02E7Jfy.crc value with the 16-bit value stored four bytes from the
        // end.
        return DevUrtu02E7Jfy.crc(dat) == Net.byte2short(dat, dat.length - 4);
    }

    public static short crc(byte[] dat) {
        short crc = 0;
        // Adds every byte before the last four, then returns the two's-complement negation of the
        // 16-bit sum, so sum plus checksum is 0 modulo 65536; for example, a sum of 0x0123 gives
        // 0xFEDD.
        for (int i = 0; i < dat.length - 4; ++i) {
            crc += Net.byte2int(dat[i]);
        }
        return (short) (~crc + 1);
    }
}

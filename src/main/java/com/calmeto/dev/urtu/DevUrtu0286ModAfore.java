/*
 * Polls one device in three request/reply rounds. datFetchCmds builds three 9-byte requests, each
 * closed by a CRC from fillCrc. checkFormat4Segment unescapes each reply with transMeaning and
 * vets it by segment index. format cuts the three payloads out and joins them into one 86-byte
 * block, which parse turns into a DevDataUrtu0286ModAfore. Once unescaped, every reply has 6 bytes
 * before its payload and 3 after it; segment 0 carries 12 payload bytes, segment 1 carries 60 and
 * segment 2 carries 14.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Crypto;
import misc.Log;
import misc.Net;

public class DevUrtu0286ModAfore extends DevUrtu {
    /**
     * Framing bytes around each unescaped payload: 6 in front, and 3 behind (two CRC bytes and the
     * 03 end marker). The reply lengths checked below follow from this: 12 + 9 = 21, 60 + 9 = 69
     * and 14 + 9 = 23.
     */
    public static final int PREFIX_SUFFIX = 9;
    public static final int VER_LEN = 12;
    public static final int DAT_LEN = 60;
    public static final int PV_LEN = 14;

    @Override
    public ArrayList<byte[]> datFetchCmds(String pn, byte devaddr) {
        // Requests are added in the segment order checkFormat4Segment expects: 0 for the 12-byte
        // block, 1 for 60 bytes and 2 for 14 bytes.
        ArrayList<byte[]> cmds = new ArrayList<>();
        // Only byte 5 differs between the three requests. Bytes 6 and 7 are slots that fillCrc
        // overwrites, and the last byte is the end marker.
        byte[] queryCfg = {2, 0, devaddr, 0, 1, 1, 0, 0, 3};
        byte[] queryDat = {2, 0, devaddr, 0, 1, 16, 0, 0, 3};
        byte[] queryPv = {2, 0, devaddr, 0, 1, 5, 0, 0, 3};
        fillCrc(queryCfg);
        if (Log.isDebug()) {
            Log.debug("queryCfg pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(queryCfg));
        }
        cmds.add(queryCfg);
        fillCrc(queryDat);
        if (Log.isDebug()) {
            Log.debug("queryDat pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(queryDat));
        }
        cmds.add(queryDat);
        fillCrc(queryPv);
        if (Log.isDebug()) {
            Log.debug("queryPv pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(queryPv));
        }
        cmds.add(queryPv);
        return cmds;
    }

    @Override
    public boolean checkFormat4Segment(String pn, int curSeg, byte[] output) {
        if (output == null) {
            if (Log.isDebug()) {
                Log.debug("Return data is empty, pn: %s", pn);
                return false;
            }
            return false;
        }
        // All lengths and offsets below apply to the unescaped frame, where an escape pair counts
        // as one byte. For example, a raw 22-byte reply holding one 1B E7 pair checks as 21.
        byte[] trans_meaning = transMeaning(output);
        if (curSeg == 0) {
            if (trans_meaning.length != 21) {
                if (Log.isDebug()) {
                    Log.debug("length not match, pn: %s, seg: %d, dat(%d): %s", pn, Integer.valueOf(curSeg), Integer.valueOf(trans_meaning.length), Net.byte2HexStrSpace(trans_meaning));
                    return false;
                }
                return false;
            } else if (!checkCrc(trans_meaning)) {
                if (Log.isDebug()) {
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(trans_meaning));
                    return false;
                }
                return false;
            } else {
                // The payload starts at index 6. The segment passes only when the inherited
                // parseUrtuSegment returns a value.
                return parseVer(trans_meaning, 6, 12) != null;
            }
        } else if (curSeg == 1) {
            if (trans_meaning.length != 69) {
                if (Log.isDebug()) {
                    Log.debug("length not match, pn: %s, seg: %d, dat(%d): %s", pn, Integer.valueOf(curSeg), Integer.valueOf(trans_meaning.length), Net.byte2HexStrSpace(trans_meaning));
                    return false;
                }
                return false;
            } else if (!checkCrc(trans_meaning)) {
                if (Log.isDebug()) {
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(trans_meaning));
                    return false;
                }
                return false;
            } else {
                return parseDat(trans_meaning, 6, 60) != null;
            }
        } else if (curSeg == 2) {
            if (trans_meaning.length != 23) {
                if (Log.isDebug()) {
                    Log.debug("length not match, pn: %s, seg: %d, dat(%d): %s", pn, Integer.valueOf(curSeg), Integer.valueOf(trans_meaning.length), Net.byte2HexStrSpace(trans_meaning));
                    return false;
                }
                return false;
            } else if (!checkCrc(trans_meaning)) {
                if (Log.isDebug()) {
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(trans_meaning));
                    return false;
                }
                return false;
            } else {
                return parsePv(trans_meaning, 6, 14) != null;
            }
        } else {
            return false;
        }
    }

    @Override
    public byte[] format(ArrayList<byte[]> pdus) {
        // Adds the three unescaped lengths and subtracts 3 × 9 framing bytes: 21 + 69 + 23 − 27 =
        // 86, the size parse requires. The payloads land at 0–11, 12–71 and 72–85.
        byte[] origin = new byte[(transMeaning(pdus.get(0)).length + transMeaning(pdus.get(1)).length + transMeaning(pdus.get(2)).length) - 27];
        System.arraycopy(transMeaning(pdus.get(0)), 6, origin, 0, 12);
        System.arraycopy(transMeaning(pdus.get(1)), 6, origin, 12, 60);
        System.arraycopy(transMeaning(pdus.get(2)), 6, origin, 72, 14);
        return origin;
    }

    @Override
    public DevData parse(byte[] output) {
        int origin_data_length = output.length;
        // Any length other than the 86 bytes that format produces is rejected before a device data
        // object is built.
        if (origin_data_length != 86) {
            return null;
        }
        DevDataUrtu0286ModAfore devData = new DevDataUrtu0286ModAfore(this, output);
        if (devData.parseUrtuSegments(output)) {
            return devData;
        }
        return null;
    }

    public final void fillCrc(byte[] dat) {
        // Crypto.crc16 starts at index 1, so the start marker is left out, and takes dat.length −
        // 3 as its bound. The result goes into the two bytes just before the end marker.
        short crc = Crypto.crc16(dat, 1, dat.length - 3);
        System.arraycopy(Net.short2byte(crc), 0, dat, dat.length - 3, 2);
    }

    public final boolean checkCrc(byte[] pdu_dat_without_prefix_suffix) {
        // Recomputes the CRC the same way fillCrc does and compares it with the two stored bytes,
        // so the frame must already be unescaped.
        short crc = Crypto.crc16(pdu_dat_without_prefix_suffix, 1, pdu_dat_without_prefix_suffix.length - 3);
        short recv_crc = Net.byte2short(pdu_dat_without_prefix_suffix, pdu_dat_without_prefix_suffix.length - 3);
        return recv_crc == crc;
    }

    // Undoes the 1B escaping of 02, 03 and 1B between the frame start and end markers
    public static final byte[] transMeaning(byte[] dat) {
        // The first and last bytes are dropped before substitution so they are never treated as
        // content; 02 and 03 are then put back. For example, 02 01 1B E7 05 03 becomes 02 01 02 05
        // 03. Input shorter than 2 bytes gives a negative array size and throws.
        byte[] dat_trimed_prefix_suffix = new byte[dat.length - 2];
        System.arraycopy(dat, 1, dat_trimed_prefix_suffix, 0, dat_trimed_prefix_suffix.length);
        String dat_str = Net.byte2HexStrSpace(dat_trimed_prefix_suffix);
        return Net.hex2bytesSpace("02 " + dat_str.replace("1B E7", "02").replace("1B E8", "03").replace("1B 00", "1B") + " 03");
    }

    /**
     * Copies len bytes from offset and passes them to the inherited parseUrtuSegment as segment 0.
     * parseDat and parsePv do the same for segments 1 and 2.
     */
    private final UrtuSegmentVal parseVer(byte[] dat_without_prefix_suffix, int offset, int len) {
        byte[] dat_ver = new byte[len];
        System.arraycopy(dat_without_prefix_suffix, offset, dat_ver, 0, dat_ver.length);
        if (dat_ver.length != 12) {
            return null;
        }
        return parseUrtuSegment(0, dat_ver);
    }

    private final UrtuSegmentVal parseDat(byte[] dat_without_prefix_suffix, int offset, int len) {
        byte[] dat_dat = new byte[len];
        System.arraycopy(dat_without_prefix_suffix, offset, dat_dat, 0, dat_dat.length);
        if (dat_dat.length != 60) {
            return null;
        }
        return parseUrtuSegment(1, dat_dat);
    }

    private final UrtuSegmentVal parsePv(byte[] dat_without_prefix_suffix, int offset, int len) {
        byte[] dat_pv = new byte[len];
        System.arraycopy(dat_without_prefix_suffix, offset, dat_pv, 0, dat_pv.length);
        if (dat_pv.length != 14) {
            return null;
        }
        return parseUrtuSegment(2, dat_pv);
    }
}

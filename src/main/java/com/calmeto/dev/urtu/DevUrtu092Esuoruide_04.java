/*
 * Reads a device with two 6-byte queries: one returns a 79-byte data block and the other an 8-byte
 * block, and the two payloads are joined into 87 bytes. Queries and replies carry a one-byte
 * additive checksum in the second-to-last position; fillCrc writes it and checkCrc verifies it.
 * checkFormat4Segment accepts a reply of the exact framed length, or one byte longer, and then
 * checks the payload structure. format copies each payload from offset 1, and parse hands the
 * result to DevDataUrtu092Esuoruide.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Log;
import misc.Net;

public class DevUrtu092Esuoruide_04 extends DevUrtu {

    /**
     * Each reply adds PREFIX_SUFFIX bytes around its payload: one before it and two after it, with
     * the checksum in the second-to-last position.
     */
    private static final int DAT_LEN = 79;
    private static final int START_LEN = 8;
    private static final int PREFIX_SUFFIX = 3;

    @Override
    public ArrayList<byte[]> datFetchCmds(String pn, byte devaddr) {
        ArrayList<byte[]> cmds = new ArrayList<byte[]>();

        // Four fixed bytes, the checksum at index 4 and 0x0D at index 5. fillCrc sums only indexes
        // 0 to 3, so setting index 5 first does not change the checksum.
        byte[] cmd = new byte[3 + 3];
        cmd[0] = (byte) 0x51;
        cmd[1] = (byte) 0x41;
        cmd[2] = (byte) 0x4C;
        cmd[3] = (byte) 0x4C;
        cmd[5] = 0x0D;
        fillCrc(cmd);

        if (Log.isDebug()) {
            Log.debug("queryCfg pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(cmd));
        }
        cmds.add(cmd);

        byte[] cmd1 = new byte[3 + 3];
        cmd1[0] = (byte) 0x50;
        cmd1[1] = (byte) 0x51;
        cmd1[2] = (byte) 0x53;
        cmd1[3] = (byte) 0x41;
        cmd1[5] = 0x0D;
        fillCrc(cmd1);

        if (Log.isDebug()) {
            Log.debug("queryCfg pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(cmd1));
        }
        cmds.add(cmd1);

        return cmds;
    }

    @Override
    public boolean checkFormat4Segment(String pn, int seg, byte[] data) {
        if (seg == 0) {

            if (data.length != DAT_LEN + PREFIX_SUFFIX) {
                // An 83-byte reply, one byte longer than the framed length, gets only the
                // structure check without checkCrc. An 82-byte reply goes through the checksum
                // check and then the structure check.
                if (data.length != DAT_LEN + PREFIX_SUFFIX + 1) {
                    if (Log.isDebug()) {
                        Log.debug("length not match, pn: %s, seg: %d, dat(%d): %s",
                                pn, seg, data.length, Net.byte2HexStrSpace(data));
                    }
                    return false;
                } else {
                    if (parseDat1(data, 1, DAT_LEN) == null) {
                        return false;
                    }

                    return true;
                }
            }

            // check crc
            if (!checkCrc(data)) {
                if (Log.isDebug()) {
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(data));
                }
                return false;
            }

            if (parseDat1(data, 1, DAT_LEN) == null) {
                return false;
            }
            return true;
        } else if (seg == 1) {
            // Segment 1 accepts the same two lengths: 11 bytes with the checksum check, or 12
            // bytes without it.
            if (data.length != START_LEN + PREFIX_SUFFIX) {
                if (data.length != START_LEN + PREFIX_SUFFIX + 1) {
                    if (Log.isDebug()) {
                        Log.debug("length not match, pn: %s, seg: %d, dat(%d): %s",
                                pn, seg, data.length, Net.byte2HexStrSpace(data));
                    }
                    return false;
                } else {
                    if (parseDat2(data, 1, START_LEN) == null) {
                        return false;
                    }
                    return true;
                }
            }

            // check crc
            if (!checkCrc(data)) {
                if (Log.isDebug()) {
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(data));
                }
                return false;
            }

            if (parseDat2(data, 1, START_LEN) == null) {
                return false;
            }

            return true;
        }
        return false;
    }

    @Override
    public byte[] format(ArrayList<byte[]> list) {
        byte[] pdu = new byte[DAT_LEN + START_LEN];
        // Each payload starts at offset 1 of its reply, and the 8-byte block follows the 79-byte
        // block.
        System.arraycopy(list.get(0), 1, pdu, 0, DAT_LEN);
        System.arraycopy(list.get(1), 1, pdu, DAT_LEN, START_LEN);
        return pdu;
    }

    @Override
    public DevData parse(byte[] pdu) {
        // check pdu length
        if (pdu.length != DAT_LEN + START_LEN) {
            return null;
        }

        // parse pdu
        DevDataUrtu092Esuoruide data = new DevDataUrtu092Esuoruide(this, pdu);
        return data.parseUrtuSegments(pdu) ? data : null;
    }

    /**
     * Adds the Net.byte2short values of all bytes before the last two, adds 1, keeps the low 8
     * bits and compares the result with the second-to-last byte. For example, a sum of 0x1FE
     * becomes 0x1FF and then 0xFF.
     */
    public final boolean checkCrc(byte[] pdu) {
        int i, crc1, crc2, v;
        crc1 = 0;
        crc2 = Net.byte2int(pdu[pdu.length - 2]);
        for (i = 0; i < pdu.length - 2; i++) {
            v = Net.byte2short(pdu[i]);
            crc1 += v;
        }

        crc1 += 1;
        crc1 = crc1 & 0xFF;
        return crc1 == crc2;
    }

    /**
     * Computes the same checksum as checkCrc and writes it into the second-to-last byte, taking
     * element 1 of the two-byte array from Net.short2byte.
     */
    public final void fillCrc(byte[] pdu) {
        int crc1 = 0;
        for (int i = 0; i < pdu.length - 2; i++) {
            int a = Net.byte2short(pdu[i]);
            crc1 += a;
        }
        crc1 += 1;
        crc1 = 0xFF & crc1;
        System.arraycopy(Net.short2byte((short) crc1), 1, pdu, pdu.length - 2, 1);
    }

    private final UrtuSegmentVal parseDat1(byte[] pdu, int off, int cfgLen) {
        byte[] data = new byte[cfgLen];
        System.arraycopy(pdu, off, data, 0, cfgLen);

        if (cfgLen != DAT_LEN) {
            return null;
        }

        return parseUrtuSegment(0, data);
    }

    /**
     * Returns Object rather than UrtuSegmentVal; its only caller just tests the result for null.
     */
    private Object parseDat2(byte[] pdu, int off, int cfgLen) {
        byte[] data = new byte[cfgLen];
        System.arraycopy(pdu, off, data, 0, cfgLen);

        if (cfgLen != START_LEN) {
            return null;
        }

        return parseUrtuSegment(1, data);
    }

}

/*
 * Reads a device through three fixed requests, one per segment. Their replies carry 86, 32 and 80
 * data bytes after a 9-byte header and before a 2-byte additive checksum. checkFormat4Segment
 * checks each reply's length and checksum and trial-decodes its data area against the matching seg
 * entry. format joins the three areas in request order into 198 bytes, the only length parse
 * accepts before handing it to DevDataUrtu020A_03.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Log;
import misc.Net;

public class DevUrtu020A_03 extends DevUrtu {
    final private static int PREFIX_SUFFIX = 11;
    final private static int SEG0_LEN = 86;  ///86
    final private static int SEG1_LEN = 32;  ///32
    final private static int SEG2_LEN = 80;  ///80

    @Override
    public ArrayList<byte[]> datFetchCmds(String pdn, byte td) {
        ArrayList<byte[]> cmds = new ArrayList<byte[]>();
        /* req seg0 */
        byte[] cmd0 = {104, 104, 1, 0, 0, 1, 17, 3, 0, 0, -26};
        cmds.add(cmd0);
        /* req seg1 */
        byte[] cmd1 = {104, 104, 1, 0, 0, 1, 17, 0x02, 0x00, 0x00, (byte) 0xE5};
        cmds.add(cmd1);
        /* req seg2 */
        byte[] cmd2 = {104, 104, 1, 0, 0, 1, 17, 0x52, 0x00, 0x01, 0x36};
        cmds.add(cmd2);
        return cmds;
    }

    @Override
    public boolean checkFormat4Segment(String pdn, int seg, byte[] dat) {
        // Each segment index expects its own frame size, the data length plus 11: 97, 43 or 91
        // bytes. Any index other than 0 to 2 is rejected.
        if (seg == 0) {
            if (dat.length != SEG0_LEN + PREFIX_SUFFIX) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pdn, SEG0_LEN + PREFIX_SUFFIX, dat.length);
                }
                return false;
            }
            if (!checkCrc(dat)) {
                if (Log.isDebug()) {
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pdn, Net.byte2HexStrSpace(dat));
                }
                return false;
            }
            // The data area starts after the 9-byte header.
            return parseSeg0(dat, 9, SEG0_LEN) != null;
        } else if (seg == 1) {
            if (dat.length != SEG1_LEN + PREFIX_SUFFIX) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pdn, SEG1_LEN + PREFIX_SUFFIX, dat.length);
                }
                return false;
            }
            if (!checkCrc(dat)) {
                if (Log.isDebug()) {
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pdn, Net.byte2HexStrSpace(dat));
                }
                return false;
            }
            return parseSeg1(dat, 9, SEG1_LEN) != null;
        } else if (seg == 2) {
            if (dat.length != SEG2_LEN + PREFIX_SUFFIX) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pdn, SEG2_LEN + PREFIX_SUFFIX, dat.length);
                }
                return false;
            }
            if (!checkCrc(dat)) {
                if (Log.isDebug()) {
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pdn, Net.byte2HexStrSpace(dat));
                }
                return false;
            }
            return parseSeg2(dat, 9, SEG2_LEN) != null;
        }
        return false;
    }

    /**
     * Copies len bytes from ofst and decodes them against seg[0]; a null result means some field
     * failed to decode.
     */
    private Object parseSeg0(byte[] dat, int ofst, int len) {
        byte[] by = new byte[len];
        System.arraycopy(dat, ofst, by, 0, len);
        return len != SEG0_LEN ? null : parseUrtuSegment(0, by);
    }

    private Object parseSeg1(byte[] dat, int ofst, int len) {
        byte[] by = new byte[len];
        System.arraycopy(dat, ofst, by, 0, len);
        return len != SEG1_LEN ? null : parseUrtuSegment(1, by);
    }

    private Object parseSeg2(byte[] dat, int ofst, int len) {
        byte[] by = new byte[len];
        System.arraycopy(dat, ofst, by, 0, len);
        return len != SEG2_LEN ? null : parseUrtuSegment(2, by);
    }

    @Override
    public byte[] format(ArrayList<byte[]> segdat) {
        // 33 is three times the 11 framing bytes, so 97 + 43 + 91 - 33 = 198 = 86 + 32 + 80, with
        // the areas at offsets 0, 86 and 118.
        byte[] dat = new byte[segdat.get(0).length + segdat.get(1).length + segdat.get(2).length - 33];
        System.arraycopy(segdat.get(0), 9, dat, 0, SEG0_LEN);
        System.arraycopy(segdat.get(1), 9, dat, SEG0_LEN, SEG1_LEN);
        System.arraycopy(segdat.get(2), 9, dat, SEG0_LEN + SEG1_LEN, SEG2_LEN);
        return dat;
    }

    @Override
    public DevData parse(byte[] dat) {
        if (dat.length != SEG0_LEN + SEG1_LEN + SEG2_LEN) {
            return null;
        }
        DevDataUrtu020A_03 dd = new DevDataUrtu020A_03(this, dat);
        return dd.parseUrtuSegments(dat) ? dd : null;
    }

    /**
     * 填充累加和校验域
     *
     * @param by 报文区,最后2位校验位区
     */
    public final void fillCrc(byte[] by) {
        // Sums every byte but the last two and stores the sum, cut to 16 bits, in those last two
        // bytes, the layout checkCrc reads back.
        int crc = 0;
        for (int i = 0; i < by.length - 2; i++) {
            crc += Net.byte2int(by[i]);
        }
        System.arraycopy(Net.short2byte((short) crc), 0, by, by.length - 2, 2);
    }

    private final boolean checkCrc(byte[] dat) {
        // The sum of all bytes before the last two must equal the 16-bit value stored in them,
        // read through Net.short2int.
        int crc = 0;
        for (int i = 0; i < dat.length - 2; ++i) {
            crc += Net.byte2int(dat[i]);
        }
        int val = Net.short2int(Net.byte2short(dat, dat.length - 2));
        return crc == val;
    }
}

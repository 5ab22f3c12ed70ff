/*
 * Polls a device in five segments over a framed protocol with a one-byte checksum, and joins the
 * replies into one 282-byte block. datFetchCmds builds five 12-byte requests that differ only in
 * byte 4 and byte 9; byte 9 equals the payload length expected for that segment.
 * checkFormat4Segment checks each reply's length, checksum and payload structure. format
 * concatenates the five payloads in segment order, and parse hands the 282 bytes to
 * DevDataUrtu092B. format reads list positions 0 to 4 as segments 0 to 4, so the replies must stay
 * in command order.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Log;
import misc.Net;

public class DevUrtu092B_sinuo15 extends DevUrtu {

    /**
     * The payload lengths of segments 0 to 4 add up to 282 bytes, the length parse requires.
     */
    private static final int SEG0_LEN = 86;
    private static final int SEG1_LEN = 36;
    private static final int SEG2_LEN = 60;
    private static final int SEG3_LEN = 24;
    private static final int SEG4_LEN = 76;

    /**
     * Each reply holds 9 header bytes before the payload and 1 checksum byte after it, which is
     * why every payload is read from offset 9.
     */
    private static final int PREFIX_SUFFIX = 10;

    @Override
    public ArrayList<byte[]> datFetchCmds(String pn, byte devaddr) {
        ArrayList<byte[]> cmds = new ArrayList<byte[]>();

        // seg 0
        byte[] cmd = new byte[12];
        // Bytes 2, 6, 7, 8, 10 and 11 are left at zero; byte 9 (0x56 = 86) matches SEG0_LEN.
        cmd[0] = (byte) 0xA5;
        cmd[1] = (byte) 0x01;
        cmd[3] = (byte) 0x01;
        cmd[4] = (byte) 0x11;
        cmd[5] = (byte) 0x04;
        cmd[9] = (byte) 0x56;
        // fillCrc must run after every other byte is set, because its checksum covers them all and
        // it writes the last byte.
        fillCrc(cmd);
        cmds.add(cmd);

        //seg1
        byte[] cmd1 = new byte[12];
        cmd1[0] = (byte) 0xA5;
        cmd1[1] = (byte) 0x01;
        cmd1[3] = (byte) 0x01;
        // Same layout as the segment 0 command; byte 9 (0x24 = 36) matches SEG1_LEN.
        cmd1[4] = (byte) 0x06;
        cmd1[5] = (byte) 0x04;
        cmd1[9] = (byte) 0x24;
        fillCrc(cmd1);
        cmds.add(cmd1);

        //seg2
        byte[] cmd2 = new byte[12];
        cmd2[0] = (byte) 0xA5;
        cmd2[1] = (byte) 0x01;
        cmd2[3] = (byte) 0x01;
        cmd2[4] = (byte) 0x23;
        cmd2[5] = (byte) 0x04;
        cmd2[9] = (byte) 0x3C;
        fillCrc(cmd2);
        cmds.add(cmd2);

        //seg3
        byte[] cmd3 = new byte[12];
        cmd3[0] = (byte) 0xA5;
        cmd3[1] = (byte) 0x01;
        cmd3[3] = (byte) 0x01;
        cmd3[4] = (byte) 0x1E;
        cmd3[5] = (byte) 0x04;
        cmd3[9] = (byte) 0x18;
        fillCrc(cmd3);
        cmds.add(cmd3);

        //seg4
        byte[] cmd4 = new byte[12];
        cmd4[0] = (byte) 0xA5;
        cmd4[1] = (byte) 0x01;
        cmd4[3] = (byte) 0x01;
        cmd4[4] = (byte) 0x16;
        cmd4[5] = (byte) 0x04;
        cmd4[9] = (byte) 0x4C;
        fillCrc(cmd4);
        cmds.add(cmd4);

        return cmds;
    }

    @Override
    public boolean checkFormat4Segment(String pn, int seg, byte[] data) {
        if (seg == 0) {

            // check pdu length
            if (data.length != SEG0_LEN + PREFIX_SUFFIX) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match,pn: %s," +
                            "need: %s,recv: %d", pn, SEG0_LEN + PREFIX_SUFFIX, data.length);
                }
                return false;
            }

            // check crc
            if (!checkCrc(data)) {
                if (Log.isDebug()) {
                    Log.debug("pdu crc check error,we will discard it,pn : %s," +
                            "dat : %s,", pn, Net.byte2HexStrSpace(data));
                }
                return false;
            }

            //check pdu struct
            return parseSeg0(data, 9, SEG0_LEN) != null;
        } else if(seg == 1){
            // check pdu length
            if (data.length != SEG1_LEN + PREFIX_SUFFIX) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match,pn: %s," +
                            "need: %s,recv: %d", pn, SEG1_LEN + PREFIX_SUFFIX, data.length);
                }
                return false;
            }

            // check crc
            if (!checkCrc(data)) {
                if (Log.isDebug()) {
                    Log.debug("pdu crc check error,we will discard it,pn : %s," +
                            "dat : %s,", pn, Net.byte2HexStrSpace(data));
                }
                return false;
            }

            //check pdu struct
            return parseSeg1(data, 9, SEG1_LEN) != null;
        }else if(seg == 2){
            // check pdu length
            if (data.length != SEG2_LEN + PREFIX_SUFFIX) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match,pn: %s," +
                            "need: %s,recv: %d", pn, SEG2_LEN + PREFIX_SUFFIX, data.length);
                }
                return false;
            }

            // check crc
            if (!checkCrc(data)) {
                if (Log.isDebug()) {
                    Log.debug("pdu crc check error,we will discard it,pn : %s," +
                            "dat : %s,", pn, Net.byte2HexStrSpace(data));
                }
                return false;
            }

            //check pdu struct
            return parseSeg2(data, 9, SEG2_LEN) != null;
        }else if(seg == 3){
            // check pdu length
            if (data.length != SEG3_LEN + PREFIX_SUFFIX) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match,pn: %s," +
                            "need: %s,recv: %d", pn, SEG3_LEN + PREFIX_SUFFIX, data.length);
                }
                return false;
            }

            // check crc
            if (!checkCrc(data)) {
                if (Log.isDebug()) {
                    Log.debug("pdu crc check error,we will discard it,pn : %s," +
                            "dat : %s,", pn, Net.byte2HexStrSpace(data));
                }
                return false;
            }

            //check pdu struct
            return parseSeg3(data, 9, SEG3_LEN) != null;
        }else if(seg == 4){
            // check pdu length
            if (data.length != SEG4_LEN + PREFIX_SUFFIX) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match,pn: %s," +
                            "need: %s,recv: %d", pn, SEG4_LEN + PREFIX_SUFFIX, data.length);
                }
                return false;
            }

            // check crc
            if (!checkCrc(data)) {
                if (Log.isDebug()) {
                    Log.debug("pdu crc check error,we will discard it,pn : %s," +
                            "dat : %s,", pn, Net.byte2HexStrSpace(data));
                }
                return false;
            }

            //check pdu struct
            return parseSeg4(data, 9, SEG4_LEN) != null;
        }else {
            return false;
        }
    }

    /**
     * Copies cfgLen bytes starting at off, so pdu must hold at least off + cfgLen bytes. A null
     * result means the copied bytes did not parse as segment 0.
     */
    private final UrtuSegmentVal parseSeg0(byte[] pdu, int off, int cfgLen) {
        byte[] data = new byte[cfgLen];
        System.arraycopy(pdu, off, data, 0, cfgLen);

        if (cfgLen != SEG0_LEN) {
            return null;
        }

        return parseUrtuSegment(0, data);
    }

    /**
     * Same steps as parseSeg0, with SEG1_LEN and segment index 1.
     */
    private final UrtuSegmentVal parseSeg1(byte[] pdu, int off, int cfgLen) {
        byte[] data = new byte[cfgLen];
        System.arraycopy(pdu, off, data, 0, cfgLen);

        if (cfgLen != SEG1_LEN) {
            return null;
        }

        return parseUrtuSegment(1, data);
    }

    /**
     * Same steps as parseSeg0, with SEG2_LEN and segment index 2.
     */
    private final UrtuSegmentVal parseSeg2(byte[] pdu, int off, int cfgLen) {
        byte[] data = new byte[cfgLen];
        System.arraycopy(pdu, off, data, 0, cfgLen);

        if (cfgLen != SEG2_LEN) {
            return null;
        }

        return parseUrtuSegment(2, data);
    }

    /**
     * Same steps as parseSeg0, with SEG3_LEN and segment index 3.
     */
    private final UrtuSegmentVal parseSeg3(byte[] pdu, int off, int cfgLen) {
        byte[] data = new byte[cfgLen];
        System.arraycopy(pdu, off, data, 0, cfgLen);

        if (cfgLen != SEG3_LEN) {
            return null;
        }

        return parseUrtuSegment(3, data);
    }

    /**
     * Same steps as parseSeg0, with SEG4_LEN and segment index 4.
     */
    private final UrtuSegmentVal parseSeg4(byte[] pdu, int off, int cfgLen) {
        byte[] data = new byte[cfgLen];
        System.arraycopy(pdu, off, data, 0, cfgLen);

        if (cfgLen != SEG4_LEN) {
            return null;
        }

        return parseUrtuSegment(4, data);
    }

    @Override
    public byte[] format(ArrayList<byte[]> list) {
        // The size is the sum of the five reply lengths minus 10 framing bytes each; for
        // well-formed replies that is 96 + 46 + 70 + 34 + 86 - 50 = 282.
        byte[] pdu = new byte[list.get(0).length + list.get(1).length + list.get(2).length + list.get(3).length + list.get(4).length - 10 * 5];
        // Each payload starts at offset 9 of its reply and is placed directly after the previous
        // segment's payload.
        System.arraycopy(list.get(0), 9, pdu, 0, SEG0_LEN);
        System.arraycopy(list.get(1), 9, pdu, SEG0_LEN, SEG1_LEN);
        System.arraycopy(list.get(2), 9, pdu, SEG0_LEN + SEG1_LEN, SEG2_LEN);
        System.arraycopy(list.get(3), 9, pdu, SEG0_LEN + SEG1_LEN + SEG2_LEN, SEG3_LEN);
        System.arraycopy(list.get(4), 9, pdu, SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN, SEG4_LEN);
        return pdu;
    }

    @Override
    public DevData parse(byte[] pdu) {
        // check pdu length
        if (pdu.length != SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN + SEG4_LEN) {
            return null;
        }

        // parse pdu
        DevDataUrtu092B data = new DevDataUrtu092B(this, pdu);
        return data.parseUrtuSegments(pdu) ? data : null;
    }

    /**
     * Sums every byte except the last (as Net.byte2int returns them), negates the sum, keeps the
     * low 8 bits and compares the result with the last byte. For example, a sum of 0x1A3 gives
     * -0x1A3 & 0xFF = 0x5D.
     */
    public final boolean checkCrc(byte[] pdu) {
        int i, crc1, crc2, v;
        crc1 = 0;
        crc2 = Net.byte2int(pdu[pdu.length - 1]);
        for (i = 0; i < pdu.length - 1; i++) {
            v = Net.byte2int(pdu[i]);
            crc1 += v;
        }

        // Negating before masking makes the whole frame, checksum included, add up to 0 modulo
        // 256.
        crc1 = 0 - crc1;
        crc1 = crc1 & 0xFF;
        return crc1 == crc2;
    }

    /**
     * Uses the checkCrc rule but sums every byte, the last one included; the result agrees only
     * while the last byte is still zero, as it is in a freshly built command. The checksum is
     * turned into hex text and back with Net.hex2bytes, and the first byte of that array goes into
     * the last position.
     */
    private static void fillCrc(byte[] src) {
        int crc = 0;
        for (int i = 0; i < src.length; i++) {
            int a = Net.byte2int(src[i]);
            crc += a;
        }
        crc = 0 - crc;
        crc = 0xFF & crc;
        String craStr = Integer.toHexString(crc);
        byte[] b = Net.hex2bytes(craStr);
        System.arraycopy(b, 0, src, src.length - 1, 1);
    }

}

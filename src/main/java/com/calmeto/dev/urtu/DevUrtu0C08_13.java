/*
 * Talks to a device over a framed ASCII protocol in which each frame starts with 0x7E and ends
 * with 0x0D, and every byte between them is sent as two ASCII hex characters. datFetchCmds and the
 * control builders fill a raw binary frame; fillCrc then sets the length-check nibble, hex-encodes
 * the body and writes a two's-complement sum before the tail. Replies arrive encoded and
 * parseDatas turns them back into binary. checkFormat4Segment validates each of the three replies
 * by its decoded length, format joins their payloads into one 140-byte block, and parse hands that
 * block to DevDataUrtu0C08_01.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Log;
import misc.Misc;
import misc.Net;

public class DevUrtu0C08_13 extends DevUrtu {

    // cfg
    private final static int SEG0_LEN = 96;

    // cfg
    private final static int SEG1_LEN = 30;

    /**
     * Segment 2 payload size; together with 96 and 30 it makes up the 140-byte block that format
     * builds and parse requires.
     */
    private final static int SEG2_LEN = 14;

    @Override
    public ArrayList<byte[]> datFetchCmds(String pn, byte devaddr) {
        ArrayList<byte[]> cmds = new ArrayList<>();
        // Layout before encoding: 0x7E, 0x10, device address, 0x2D, command byte, length bytes at
        // 5 and 6, data, two zero checksum placeholders and the 0x0D tail. Byte 6 here is 2, the
        // character count of the single 0xFF data byte.
        byte[] cmd = new byte[] { 0x7E, 0x10, devaddr, 0x2D, (byte)0x85, 0x00, 0x02, (byte)0xff, 0x00, 0x00, 0x0D };
        cmds.add(fillCrc(cmd));

        byte[] cmd1 = new byte[] { 0x7E, 0x10, devaddr, 0x2D, (byte)0x92, 0x00, 0x02, (byte)0xFF, 0x00, 0x00, 0x0D  };
        cmds.add(fillCrc(cmd1));

        // Frame with no data: length byte 0, so the checksum placeholders sit at indexes 7 and 8.
        // ctrlRead sends this same frame.
        byte[] cmd2 = new byte[] { 0x7E, 0x10, devaddr, 0x2D, (byte)0xB3, 0x00, 0x00, 0x00, 0x00, 0x0D  };
        cmds.add(fillCrc(cmd2));
        return cmds;
    }

    @Override
    public boolean checkFormat4Segment(String pn, int seg, byte[] dat) {
        if( null == dat ) {
            if(Log.isDebug()) Log.debug("Return data is empty, pn: %s", pn);
            return false;
        }

        byte[] raw = dat;
        // Decoding halves the body, so an encoded reply of 2n+2 bytes becomes n+2 bytes; an odd
        // body length yields null.
        dat = parseDatas(dat);
        if( null == dat ) {
            return false;
        }
        // A decoded seg0 must be 112 bytes: 13 header bytes, the 96-byte payload, 2 checksum bytes
        // and the tail.
        if(0 == seg) {
            // seg 0
            if( dat.length != 112 ) {
                if(Log.isDebug()) Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, 109, raw.length);
                return false;
            }

            return null != parseSeg0(dat, 13, SEG0_LEN);
        } else if(1 == seg) {
            // seg.1
            if( dat.length != 43 ) {
                if(Log.isDebug()) Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, 8+4+22+2+2+2+3, dat.length);
                return false;
            }

            // The seg1 payload starts at offset 10: 43 = 10 header bytes + 30 payload + 2 checksum
            // + tail.
            return null != parseSeg1(dat, 10, SEG1_LEN);
        } else if(2 == seg) {
            // seg.2
            if( dat.length != 43 ) {
                // A decoded reply of length L gives a count of L-14. L = 28 gives exactly 14,
                // which is parsed from offset 11. L below 28 gives a count under 14, and parseSeg2
                // returns an all-zero segment. Larger counts make parseSeg2 return null.
                if( null != parseSeg2(dat, 11, dat.length-14) ) return true;
            } else {
                if( null != parseSeg2(dat, 11, 30) ) return true;
            }
            return false;
        }

        return false;
    }

    /**************************************************************************************************
     ***
     ***  Segment parsing
     ***
     **************************************************************************************************/
    // seg.0
    private final UrtuSegmentVal parseSeg0(byte[] dat, int offset, int cnt) {
        // The copy happens before the count check, so dat must hold at least offset+cnt bytes; any
        // count other than 96 then returns null.
        byte[] r = new byte[cnt];
        System.arraycopy(dat, offset, r, 0, cnt);
        if( cnt != SEG0_LEN )
            return null;

        return parseUrtuSegment(0, r);
    }

    // seg.1
    private final UrtuSegmentVal parseSeg1(byte[] dat, int offset, int cnt) {
        byte[] r = new byte[cnt];
        System.arraycopy(dat, offset, r, 0, cnt);

        if( cnt != SEG1_LEN )
            return null;

        return parseUrtuSegment(1, r);
    }

    // seg.2
    private final UrtuSegmentVal parseSeg2(byte[] dat, int offset, int cnt) {
        // This buffer stays zero-filled when cnt is under 14, so a short reply still yields a
        // segment, all zeros.
        byte[] r = new byte[SEG2_LEN];
        if( cnt < SEG2_LEN ) {
            return parseUrtuSegment(2, r);
        } else {
            // Only 14 bytes are taken from offset; the check below then rejects any count other
            // than exactly 14.
            System.arraycopy(dat, offset, r, 0, SEG2_LEN);
        }

        if( cnt != SEG2_LEN )
            return null;
        return parseUrtuSegment(2, r);
    }

    @Override
    public byte[] format(ArrayList<byte[]> lst) {
        // alloc memory
        byte[] newDat = new byte[140]; // 96+30+14

        // lst must hold the three replies in fetch order, already accepted by checkFormat4Segment,
        // because each decoded array is used here without a null or length check. The offsets 13,
        // 10 and 11 match the ones that check used.
        byte[] dat = parseDatas(lst.get(0));
        System.arraycopy(dat, 13, newDat, 0, SEG0_LEN);

        dat = parseDatas(lst.get(1));
        System.arraycopy(dat, 10, newDat, SEG0_LEN, SEG1_LEN);

        dat = parseDatas(lst.get(2));
        // This follows the seg2 rule in checkFormat4Segment: a decoded reply shorter than 28 bytes
        // contributes 14 zero bytes at block offsets 126 to 139.
        if( dat.length-14 <SEG2_LEN ) {
            System.arraycopy(new byte[SEG2_LEN], 0, newDat, SEG0_LEN+SEG1_LEN, SEG2_LEN);
        } else {
            System.arraycopy(dat, 11, newDat, SEG0_LEN+SEG1_LEN, SEG2_LEN);
        }

        return newDat;
    }

    /**************************************************************************************************
     ***
     ***  URTU BOX protocol encoding
     ***
     **************************************************************************************************/

    /***************************************************
     *
     * @param dat
     * @return the encoded frame with its checksum filled in
     */
    public final static byte[] fillCrc(byte[] dat) {
        // The length check is written into the raw frame in place before encoding, so bytes 5 and
        // 6 change in dat as well as in the returned frame.
        fullLchksum(dat);
        byte[] lenStr = datasChange(dat);

        int sum = 0;
        // The sum runs over the encoded bytes after the head and stops before the last five, which
        // are the four checksum characters and the tail. For example, the 20-byte encoding of an
        // 11-byte frame sums indexes 1 to 14.
        for(int i=1; i<lenStr.length-5; ++i) {
            sum += Net.byte2int(lenStr[i]);
        }
        // This is the two's complement of the sum truncated to 16 bits, so sum plus checksum is
        // zero modulo 65536. It is then hex-encoded into four ASCII characters placed just before
        // the tail.
        short crc = (short) ((~ sum) + 1);
        byte[] crcBytes = dataChange(Net.short2byte(crc));
        System.arraycopy(crcBytes, 0, lenStr, lenStr.length - 5, crcBytes.length);
        return lenStr;
    }

    /**
     * encode the body of cmd as ASCII hex, keeping the 0x7E head and 0x0D tail
     * @param cmd
     * @return
     */
    public final static byte[] datasChange(byte[] cmd) {
        // An n-byte frame encodes to 2*(n-2)+2 bytes; for example, 11 becomes 20.
        byte[] dat = new byte[cmd.length-2];
        System.arraycopy(cmd, 1, dat, 0, cmd.length-2);
        dat = dataChange(dat);
        byte[] cmds = new byte[dat.length+2];
        cmds[0] = 0x7e;
        cmds[cmds.length-1] = 0x0d;
        System.arraycopy(dat, 0, cmds, 1, dat.length);
        return cmds;
    }

    // 填入lchksum
    public final static byte[] fullLchksum(byte[] dat) {
        // Only the single byte at index 6 is read as the length, so the third nibble taken below
        // is zero.
        byte[] tmp = new byte[1];
        System.arraycopy(dat, 6, tmp, 0, 1);
        int len = Integer.valueOf(Net.byte2HexStr(tmp),16);

        // The nibbles are summed and negated modulo 16. For example, length 0x24 gives 2+4 = 6,
        // which negates to 0xA, so the stored value is 0xA024. Length 0x02 gives 0xE002, and
        // length 0 gives 0.
        int lchksum = (len & 0xf) + (len >> 4 & 0xf) + (len >> 8 & 0xf);
        lchksum = (~ lchksum + 1) & 0xf;
        len = (lchksum << 12) + len;
        byte[] lchks = Net.short2byte((short)len);
        // The short overwrites bytes 5 and 6, so whatever the caller put at index 5 is replaced.
        System.arraycopy(lchks, 0, dat, 5, lchks.length);
        return dat;
    }

    /**
     * Each byte becomes the ASCII codes of its two hex digits; for example, 0x10 becomes 0x31
     * 0x30.
     */
    private final static byte[] dataChange(byte[] push) {
        String hexStr = Net.byte2HexStr(push);
        StringBuilder sb = new StringBuilder();
        for(int i=0; i<hexStr.length(); ++i) {
            sb.append(Misc.printf2Str("%02X", (int) hexStr.charAt(i)));
        }
        return Net.hex2bytes(sb.toString());
    }

    /**
     * Inverse of datasChange: it strips the head and tail, decodes the body, and adds 0x7E and
     * 0x0D back. It returns null when the body length is odd.
     */
    public final static byte[] parseDatas(byte[] cmd) {
        byte[] dat = new byte[cmd.length-2];
        System.arraycopy(cmd, 1, dat, 0, cmd.length-2);
        dat = parseData(dat);
        if( null == dat ) {
            return null;
        }
        byte[] cmds = new byte[dat.length+2];
        cmds[0] = 0x7e;
        cmds[cmds.length-1] = 0x0d;
        System.arraycopy(dat, 0, cmds, 1, dat.length);
        return cmds;
    }

    public final static byte[] parseData(byte[] push) {
        int yu = push.length % 2;
        if(yu != 0) {
            Log.debug("指令格式错误");
            return null;
        }

        String hexStr = Net.byte2HexStr(push);
        StringBuffer sb = new StringBuffer();
        // The extra i++ moves the loop two hex digits per pass, turning each encoded byte back
        // into the character it codes. For example, bytes 0x31 0x30 give the text "10", which
        // becomes the byte 0x10.
        for(int i = 0; i < hexStr.length() - 1; i++) {
            String str = hexStr.substring(i, i + 2);
            char c = (char) Integer.parseInt(str, 16);
            sb.append(c);
            i++;
        }

        return Net.hex2bytes(sb.toString());
    }

    public final boolean checkCrc(byte[] cmd) {
        int sum = 0;
        // Recomputes the sum over the encoded frame exactly as fillCrc does, then decodes the four
        // checksum characters before the tail into two bytes for the comparison.
        for(int i=1; i<cmd.length-5; ++i) {
            sum += Net.byte2int(cmd[i]);
        }
        byte[] dCrc = new byte[4];
        System.arraycopy(cmd, cmd.length-5, dCrc, 0, 4);

        dCrc = parseData(dCrc);
        short cCrc = (short) ((~ sum) + 1);
        short rCrc = Net.byte2short(dCrc, 0);

        return rCrc == cCrc ? true : false;
    }


    @Override
    public DevData parse(byte[] dat) {
        // Only the 140-byte block built by format is accepted. A failure in the data object's
        // segment parsing also yields null.
        if( dat.length != 140 ) {
            return null;
        }

        DevDataUrtu0C08_01 d = new DevDataUrtu0C08_01(this, dat);
        if( d.parseUrtuSegments(dat) == false ) {
            return null;
        }

        return d;
    }

    @Override
    public byte[] fieldCtrl(String pn, byte da, String id, byte[] tag) {
        byte[] d = null;
        // Only these two ids produce a write frame. For the inductance setting, tag must supply at
        // least 12 bytes.
        if( "mutual_inductance_setting".equals(id) ) {
            d = ctrl_mutual_inductance_setting(tag, da);
        } else if( "remote_clear".equals(id) ) {
            d = ctrl_remote_clear(tag, da);
        } else {
            if(Log.isError()) Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, da, id, Net.byte2HexStrSpace(tag));
            return null;
        }

        if( null == d ) {
            if(Log.isError()) Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, da, id, Net.byte2HexStrSpace(tag));
            return null;
        }

        if(Log.isDebug()) Log.debug("pn: %s, devaddr: %d, id: %s, cmd: %s", pn, da, id, Net.byte2HexStrSpace(tag));
        return d;
    }

    private byte[] ctrl_remote_clear(byte[] r, byte da) {
        // 14-byte frame with command 0xB7 and four data bytes at indexes 7 to 10, so length byte 6
        // is 8 characters; fillCrc fills the checksum placeholders at 11 and 12.
        byte[] d = new byte[14];
        d[0] = 0x7E;
        d[1] = 0x10;
        d[2] = da;
        d[3] = 0x2D;
        d[4] = (byte) 0xB7;
        d[6] = (byte) 0x8;
        d[7] = (byte) 0x13;
        d[8] = (byte) 0x57;
        d[9] = (byte) 0x24;
        d[10] = (byte) 0x68;
        d[13] = (byte) 0xD;
        return fillCrc(d);
    }

    private byte[] ctrl_mutual_inductance_setting(byte[] r, byte da) {
        // 28-byte frame with command 0xB2 and an 18-byte data field at indexes 7 to 24, hence
        // length 0x24 = 36 characters. Index 8 holds 0x01, indexes 11 to 22 hold the first 12
        // bytes of r, the rest are zero, and 25 and 26 take the checksum.
        byte[] d = new byte[28];
        d[0] = 0x7E;
        d[1] = 0x10;
        d[2] = da;
        d[3] = 0x2D;
        d[4] = (byte) 0xB2;
        d[6] = (byte) 0x24;
        d[8] = 0x01;
        d[11] = r[0];
        d[12] = r[1];
        d[13] = r[2];
        d[14] = r[3];
        d[15] = r[4];
        d[16] = r[5];
        d[17] = r[6];
        d[18] = r[7];
        d[19] = r[8];
        d[20] = r[9];
        d[21] = r[10];
        d[22] = r[11];
        d[27] = (byte) 0xD;
        return fillCrc(d);
    }

    @Override
    public byte[] ctrlRead(String pn, byte da, String id) {
        byte[] d = null;
        // All six sensor ids yield the same request bytes.
        if( "sensor1_setting".equals(id) ) {
            d = read_mutual_inductance_setting(pn, da, id);
        } else if( "sensor2_setting".equals(id) ) {
            d = read_mutual_inductance_setting(pn, da, id);
        } else if( "sensor3_setting".equals(id) ) {
            d = read_mutual_inductance_setting(pn, da, id);
        } else if( "sensor4_setting".equals(id) ) {
            d = read_mutual_inductance_setting(pn, da, id);
        } else if( "sensor5_setting".equals(id) ) {
            d = read_mutual_inductance_setting(pn, da, id);
        } else if( "sensor6_setting".equals(id) ) {
            d = read_mutual_inductance_setting(pn, da, id);
        } else {
            if(Log.isError()) Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, da, id);
            return null;
        }

        if( null == d ) {
            if(Log.isError()) Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, da, id);
            return null;
        }

        if(Log.isDebug()) Log.debug("pn: %s, devaddr: %d, id: %s", pn, da, id);
        return d;
    }

    private byte[] read_mutual_inductance_setting(String pn, byte da, String id) {
        // Same command-0xB3 frame as the third fetch command: no data, length 0, checksum
        // placeholders at 7 and 8.
        byte[] d = new byte[10];
        d[0] = 0x7E;
        d[1] = 0x10;
        d[2] = da;
        d[3] = 0x2D;
        d[4] = (byte) 0xB3;
        d[9] = (byte) 0xD;
        return fillCrc(d);
    }



}

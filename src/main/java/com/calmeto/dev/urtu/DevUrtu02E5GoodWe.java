/*
 * Builds the two polling frames for a device, validates each reply frame by length and additive
 * checksum, and then joins the two reply payloads into one 303-byte record for
 * DevDataUrtu02E5GoodWe to decode. Every frame carries 9 bytes of framing: a 7-byte header before
 * the payload and a 2-byte checksum after it. The replies are therefore 261 and 60 bytes. format
 * reads segment 0 and then segment 1, so its list must hold the replies in the order of the
 * commands from datFetchCmds.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Log;
import misc.Net;

public class DevUrtu02E5GoodWe extends DevUrtu
{
    /**
     * Bytes of framing around each payload: 7 header bytes plus 2 checksum bytes.
     */
    private static final int PREFIX_SUFFIX  = 9;
    private static final int SEG0_LEN       = 252;
    private static final int SEG1_LEN       = 51;

    @Override public ArrayList<byte[]> datFetchCmds(String pn, byte devaddr)
    {
        ArrayList<byte[]> cmds = new ArrayList<>();

        // Each command is 9 bytes with no payload; bytes 7 and 8 stay zero here until fillCrc
        // overwrites them with the checksum.
        byte[] cmd = new byte[PREFIX_SUFFIX];
        cmd[0] = (byte)0xAA;
        cmd[1] = (byte)0x55;
        cmd[2] = (byte)0xB8;
        cmd[3] = devaddr;
        cmd[4] = (byte)0x01;
        //-------------
        cmd[6] = (byte)0xFC;
        fillCrc(cmd);
        cmds.add(cmd);

        // The second command differs from the first in byte 3, which is a fixed value instead of
        // devaddr, and in bytes 5 and 6.
        cmd = new byte[PREFIX_SUFFIX];
        cmd[0] = (byte)0xAA;
        cmd[1] = (byte)0x55;
        cmd[2] = (byte)0xB8;
        cmd[3] = (byte)0x7F;
        cmd[4] = (byte)0x01;
        //-------------
        cmd[5] = 0x02;
        cmd[6] = (byte)0x33;
        fillCrc(cmd);
        cmds.add(cmd);

        return cmds;
    }

    /**
     * Checks run in this order: exact length, then checksum, then payload decoding. A wrong length
     * returns before checkCrc, so checkCrc reads its last two bytes at the expected place. Any seg
     * other than 0 or 1 falls through to false.
     */
    @Override public boolean checkFormat4Segment(String pn, int seg, byte[] dat)
    {
        if (seg == 0)
        {
            //252 + 9 = 261
            if (dat.length != PREFIX_SUFFIX+SEG0_LEN)
            {
                if (Log.isDebug())
                    Log.debug("sn segment length not match, pn: %s, need: %d, recv: %d, dat: %s", pn, PREFIX_SUFFIX+SEG0_LEN, dat.length, Net.byte2HexStrSpace(dat));

                return false;
            }

            if (checkCrc(dat) == false)
            {
                if (Log.isDebug())
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));

                return false;
            }

            // The payload starts after the 7-byte header: 7 + 252 = 259, leaving bytes 259 and 260
            // for the checksum.
            if (parseData(dat, 7, SEG0_LEN) != null)
                return true;
        }
        else if (seg == 1)
        {
            //51 + 9 = 60
            if (dat.length != PREFIX_SUFFIX+SEG1_LEN)
            {
                if (Log.isDebug())
                    Log.debug("sn segment length not match, pn: %s, need: %d, recv: %d, dat: %s", pn, PREFIX_SUFFIX+SEG1_LEN, dat.length, Net.byte2HexStrSpace(dat));

                return false;
            }

            if (checkCrc(dat) == false)
            {
                if (Log.isDebug())
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));

                return false;
            }

            if (parseInfo(dat, 7, SEG1_LEN) != null)
                return true;
        }

        return false;
    }

    /**
     * The output length is the two frame lengths minus both framings: 261 + 60 - 2*9 = 303. Both
     * segments must already have passed checkFormat4Segment, because the copies take fixed lengths
     * from offset 7.
     */
    @Override public byte[] format(ArrayList<byte[]> segments)
    {
        //总共 252+51 = 303 字节封包
        byte[] outs = new byte[segments.get(0).length+segments.get(1).length-2*PREFIX_SUFFIX];
        int outoff = 0, outlen = 0;

        //循环复制各个分段内容到输出缓冲区
        {
            outlen = SEG0_LEN;
            System.arraycopy(segments.get(0), 7, outs, outoff, outlen);
            outoff += outlen;
        }
        {
            outlen = SEG1_LEN;
            System.arraycopy(segments.get(1), 7, outs, outoff, outlen);
            outoff += outlen;
        }

        return outs;
    }

    /**
     * Only a 303-byte record as built by format is accepted; if field decoding fails the result is
     * null rather than a partial DevData.
     */
    @Override public DevData parse(byte[] dat)
    {
        if (dat.length != SEG0_LEN+SEG1_LEN)
            return null;

        DevDataUrtu02E5GoodWe outIo = new DevDataUrtu02E5GoodWe(this, dat);
        if (outIo.parseUrtuSegments(dat) == false) return null;

        return outIo;
    }

    //==============================================================================================

    public static final void fillCrc(byte[] input)
    {
        // Sums every byte except the last two and writes the sum, truncated to 16 bits by the
        // short cast, into those last two bytes through Net.short2byte, so every other byte of the
        // frame must be set before this call.
        int val = 0;
        for (int i=0; i<input.length-2; i++)
            val += Net.byte2int(input[i]);

        byte[] crc = Net.short2byte((short)(val));
        System.arraycopy(crc, 0, input, input.length-2, 2);
    }

    /**
     * Recomputes the same byte sum as fillCrc and compares it with the 16-bit value stored in the
     * last two bytes as converted by Net.short2int.
     */
    private static final boolean checkCrc(byte[] recv)
    {
        int val1 = 0;
        for (int i=0; i<recv.length-2; i++)
            val1 += Net.byte2int((recv[i]));

        int val2 = Net.short2int(Net.byte2short(recv, recv.length-2));
        return val1 == val2;
    }

    /**
     * Copies the payload out of the frame and decodes it as field segment 0; a null result makes
     * checkFormat4Segment reject the frame.
     */
    private final UrtuSegmentVal parseData(byte[] buf, int off, int len)
    {
        byte[] tmp = new byte[len];
        System.arraycopy(buf, off, tmp, 0, len);
        if (len != SEG0_LEN) return null;

        return parseUrtuSegment(0, tmp);
    }

    /**
     * Same as parseData, but decodes the 51-byte payload as field segment 1.
     */
    private final UrtuSegmentVal parseInfo(byte[] buf, int off, int len)
    {
        byte[] tmp = new byte[len];
        System.arraycopy(buf, off, tmp, 0, len);
        if (len != SEG1_LEN) return null;

        return parseUrtuSegment(1, tmp);
    }
}

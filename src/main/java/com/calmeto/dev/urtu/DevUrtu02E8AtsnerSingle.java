/*
 * Polls a device with two commands and checks both replies by length and additive checksum, but
 * keeps only the second reply's 44-byte payload as the record decoded by
 * DevDataUrtu02E8AtsnerSingle. Reply frames put the payload after a 9-byte header and end with a
 * 2-byte checksum, so the replies are 33 and 55 bytes. The first reply is validated but neither
 * decoded nor copied.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Log;
import misc.Net;

public class DevUrtu02E8AtsnerSingle extends DevUrtu
{
    private static final int	SEG0_LEN	= 22;
    private static final int	SEG1_LEN	= 44;

    @Override public ArrayList<byte[]> datFetchCmds(String pn, byte devaddr)
    {
        ArrayList<byte[]> cmds = new ArrayList<>();

        // 11-byte command; fillCrc writes the checksum over bytes 0 to 8 into bytes 9 and 10.
        byte[] cmd = new byte[11];
        cmd[0] = (byte)0xAA;
        cmd[1] = (byte)0x55;
        cmd[2] = (byte)0x01;
        //-------------
        cmd[5] = devaddr;
        cmd[6] = (byte)0x11;
        fillCrc(cmd);
        cmds.add(cmd);
        if (Log.isDebug()) Log.debug("seg0 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(cmd));

        // The second command is the first one with byte 7 set to 0x02.
        cmd = new byte[11];
        cmd[0] = (byte)0xAA;
        cmd[1] = (byte)0x55;
        cmd[2] = (byte)0x01;
        //-------------
        cmd[5] = devaddr;
        cmd[6] = (byte)0x11;
        cmd[7] = (byte)0x02;
        fillCrc(cmd);
        cmds.add(cmd);
        if (Log.isDebug()) Log.debug("seg1 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(cmd));

        return cmds;
    }

    /**
     * For seg 0 only the length and checksum are checked; for seg 1 the payload must also decode.
     * Any other seg returns false.
     */
    @Override public boolean checkFormat4Segment(String pn, int seg, byte[] dat)
    {
        if (seg == 0)
        {
            //11 + 22 = 33
            if (dat.length != 33)
            {
                if (Log.isDebug())
                    Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seg, Net.byte2HexStrSpace(dat));

                return false;
            }

            if (checkCrc(dat) == false)
            {
                if (Log.isDebug())
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));

                return false;
            }

            return true;
        }
        else if (seg == 1)
        {
            //11 + 44 = 55
            if (dat.length != 55)
            {
                if (Log.isDebug())
                    Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seg, Net.byte2HexStrSpace(dat));

                return false;
            }

            if (checkCrc(dat) == false)
            {
                if (Log.isDebug())
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));

                return false;
            }

            // The payload sits after the 9-byte header: 9 + 44 = 53, leaving bytes 53 and 54 for
            // the checksum.
            if (parseSeg1(dat, 9, SEG1_LEN) != null) return true;
        }

        return false;
    }

    /**
     * Only segment 1 contributes, so the record is 44 bytes whatever segment 0 held; the list must
     * still hold segment 1 at index 1.
     */
    @Override public byte[] format(ArrayList<byte[]> segments)
    {
        //总共 44字节封包
        byte[] outs = new byte[SEG1_LEN];
        int outoff = 0, outlen = 0;

        //循环复制各个分段内容到输出缓冲区
        {
            outlen = SEG1_LEN;
            System.arraycopy(segments.get(1), 9, outs, outoff, outlen);
            outoff += outlen;
        }

        return outs;
    }

    /**
     * Accepts only the 44-byte record from format, and returns null if field decoding fails.
     */
    @Override public DevData parse(byte[] dat)
    {
        if (dat.length != SEG1_LEN)
            return null;

        DevDataUrtu02E8AtsnerSingle outIo = new DevDataUrtu02E8AtsnerSingle(this, dat);
        if (outIo.parseUrtuSegments(dat) == false) return null;

        return outIo;
    }

    //==============================================================================================

    private final UrtuSegmentVal parseSeg1(byte[] buf, int off, int len)
    {
        // Passes index 0 to parseUrtuSegment although this is reply segment 1, since the formatted
        // record consists of this payload alone.
        byte[] tmp = new byte[len];
        System.arraycopy(buf, off, tmp, 0, len);
        if (len != SEG1_LEN) return null;

        //9 ~ 52
        return parseUrtuSegment(0, tmp);
    }

    public static final void fillCrc(byte[] input)
    {
        // Sums every byte except the last two, keeps the low 16 bits, and writes them into the
        // last two bytes.
        int val = 0;
        for (int i=0; i<input.length-2; i++)
            val += Net.byte2int(input[i]);
        short crc = (short)(val & 0xFFFF);
        byte[] crcChars = Net.short2byte(crc);
        System.arraycopy(crcChars, 0, input, input.length-2, 2);
    }

    public static final boolean checkCrc(byte[] recv)
    {
        // Recomputes the fillCrc sum without the 16-bit truncation and compares it with the stored
        // value converted by Net.short2int.
        int val1 = 0;
        for (int i=0; i<recv.length-2; i++)
            val1 += Net.byte2int((recv[i]));

        int val2 = Net.short2int(Net.byte2short(recv, recv.length-2));
        return val1 == val2;
    }

}

/*
 * Builds two polling commands for a device, checks each reply by length and a negated-sum
 * checksum, and joins the two payloads into a 132-byte record decoded by DevDataUrtu02E7Jfy.
 * Frames have a 7-byte header, the payload, a 2-byte checksum and a 0x0A 0x0D trailer, 11 bytes of
 * framing in all. format takes the config reply from index 0 and the data reply from index 1, the
 * order datFetchCmds produces.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Log;
import misc.Net;

public class DevUrtu02E7Jfy extends DevUrtu
{
    private static final int PREFIX_SUFFIX  = 11;
    private static final int CFG_LEN        = 64;
    private static final int DAT_LEN        = 68;

    @Override public ArrayList<byte[]> datFetchCmds(String pn, byte devaddr)
    {
        ArrayList<byte[]> cmds = new ArrayList<>();

        // The two commands differ only in byte 5 and in the checksum, which fills bytes 7 and 8
        // and covers bytes 0 to 6.
        byte[] cmdCfg = new byte[PREFIX_SUFFIX];
        cmdCfg[0] = (byte)0xA5;
        cmdCfg[1] = (byte)0xA5;
        cmdCfg[2] = (byte)0x01;
        cmdCfg[3] = devaddr;
        cmdCfg[4] = (byte)0x31;
        cmdCfg[5] = (byte)0x43;// 67
        //-------------
        cmdCfg[9] = (byte)0x0A;
        cmdCfg[10] = (byte)0x0D;

        short crc = crc(cmdCfg);
        byte[] crcb = Net.short2byte(crc);
        System.arraycopy(crcb, 0, cmdCfg, 7, 2);
        cmds.add(cmdCfg);
        if (Log.isDebug()) Log.debug("queryCfg pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(cmdCfg));

        byte[] cmdDat = new byte[PREFIX_SUFFIX];
        cmdDat[0] = (byte)0xA5;
        cmdDat[1] = (byte)0xA5;
        cmdDat[2] = (byte)0x01;
        cmdDat[3] = devaddr;
        cmdDat[4] = (byte)0x31;
        cmdDat[5] = (byte)0x42;// 66
        //-------------
        cmdDat[9] = (byte)0x0A;
        cmdDat[10] = (byte)0x0D;

        crc = crc(cmdDat);
        crcb = Net.short2byte(crc);
        System.arraycopy(crcb, 0, cmdDat, 7, 2);
        cmds.add(cmdDat);
        if (Log.isDebug()) Log.debug("queryDat pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(cmdDat));

        return cmds;
    }

    /**
     * Expects a 75-byte config frame for seg 0 and a 79-byte data frame for seg 1. The length
     * check comes first, so checkCrc reads inside the array. Any other seg returns false.
     */
    @Override public final boolean checkFormat4Segment(String pn, int seg, byte[] dat)
    {
        if (seg == 0)
        {
            if (dat.length != PREFIX_SUFFIX+CFG_LEN)
            {
                if (Log.isDebug())
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, PREFIX_SUFFIX+CFG_LEN, dat.length);
                return false;
            }

            if (checkCrc(dat) == false)
            {
                if (Log.isDebug())
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));

                return false;
            }

            if (parseCfg(dat, 7, CFG_LEN) != null) return true;
        }
        else if (seg == 1)
        {
            if (dat.length != PREFIX_SUFFIX+DAT_LEN)
            {
                if (Log.isDebug())
                    Log.debug("dat segment length not match, pn: %s, need: %d, recv: %d", pn, PREFIX_SUFFIX+DAT_LEN, dat.length);
                return false;
            }

            if (checkCrc(dat) == false)
            {
                if (Log.isDebug())
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));

                return false;
            }

            if (parseDat(dat, 7, DAT_LEN) != null) return true;
        }

        return false;
    }

    /**
     * Output size is 75 + 79 - 2*11 = 132, with the config payload at offset 0 and the data
     * payload at offset 64. Both segments must already be validated, because the copies use fixed
     * lengths from offset 7.
     */
    @Override public final byte[] format(ArrayList<byte[]> segments)
    {
        //总共 64+68=132 字节封包
        byte[] outs = new byte[segments.get(0).length+segments.get(1).length-2*PREFIX_SUFFIX];
        int outoff = 0, outlen = 0;

        //循环复制各个分段内容到输出缓冲区
        {
            outlen = CFG_LEN;
            System.arraycopy(segments.get(0), 7, outs, outoff, outlen);
            outoff += outlen;
        } {
            outlen = DAT_LEN;
            System.arraycopy(segments.get(1), 7, outs, outoff, outlen);
            outoff += outlen;
        }

        return outs;
    }

    /**
     * Accepts only the 132-byte record from format, and returns null if field decoding fails.
     */
    @Override public final DevData parse(byte[] dat)
    {
        if (dat.length != CFG_LEN+DAT_LEN)
            return null;

        DevDataUrtu02E7Jfy outIo = new DevDataUrtu02E7Jfy(this, dat);
        if (outIo.parseUrtuSegments(dat) == false) return null;

        return outIo;
    }

    //==============================================================================================

    private final UrtuSegmentVal parseCfg(byte[] buf, int off, int len)
    {
        // Extracts the payload from the frame and decodes it as field segment 0; parseDat does the
        // same for segment 1. A null result makes checkFormat4Segment reject the frame.
        byte[] tmp = new byte[len];
        System.arraycopy(buf, off, tmp, 0, len);
        if (len != CFG_LEN) return null;

        //7 ~ 70
        return parseUrtuSegment(0, tmp);
    }

    private final UrtuSegmentVal parseDat(byte[] buf, int off, int len)
    {
        byte[] tmp = new byte[len];
        System.arraycopy(buf, off, tmp, 0, len);
        if (len != DAT_LEN) return null;

        //7 ~ 74
        return parseUrtuSegment(1, tmp);
    }

    /**
     * Compares the recomputed checksum with the 16-bit value just before the trailer, at length -
     * 4.
     */
    public static final boolean checkCrc(byte[] recv)
    {
        short crc1 = crc(recv);
        short crc2 = Net.byte2short(recv, recv.length-4);
        return crc1 == crc2;
    }

    /**
     * Adds every byte except the last four in 16-bit arithmetic, then negates the sum in two's
     * complement, so the checked bytes plus the checksum add to 0 modulo 65536. For example, a
     * byte sum of 0x0150 gives 0xFEB0.
     */
    public static short crc(byte[] buf)
    {
        short crc = 0;

        for (int i=0; i<buf.length-4; i++)
        {
            crc += Net.byte2int(buf[i]);
        }

        crc = (short)(~crc+1);

        return crc;
    }

    //==============================================================================================

}

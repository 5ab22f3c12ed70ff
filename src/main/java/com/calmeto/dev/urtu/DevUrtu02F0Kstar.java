/*
 * Builds and checks the byte frames for one URTU device type. datFetchCmds produces three query
 * frames, checkFormat4Segment validates each reply by its segment index, format strips the framing
 * from the three replies and joins their payloads, and parse turns that 180-byte block into a
 * DevDataUrtu02F0Kstar. Every frame shares one layout: a seven-byte header with the device address
 * at index 2 and the length field at 5 and 6, then the payload, a two-byte additive checksum from
 * crc, and two fixed trailing bytes. fieldCtrl builds write frames in the same layout, with length
 * producing the length field.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Log;
import misc.Net;

public class DevUrtu02F0Kstar extends DevUrtu
{
    /**
     * Framing overhead per frame is the seven header bytes before the payload, two checksum bytes
     * and two trailing bytes. Each reply is therefore its payload length plus 11; for example, 15
     * + 11 = 26 bytes for the serial segment.
     */
    private     static  final   int     PREFIX_SUFFIX   =   11;
    /**
     * Payload lengths of the three segments. Together they give the 15 + 76 + 89 = 180 bytes that
     * format produces and parse requires.
     */
    private     static  final   int     SN_LEN          =   15;
    private     static  final   int     CFG_LEN         =   76;
    private     static  final   int     DAT_LEN         =   89;

    /**
     * Returns three 11-byte query frames with empty payloads. Their order is serial,
     * configuration, data, as labelled in the debug logs, which matches the segment indices 0, 1
     * and 2 used by checkFormat4Segment and format.
     */
    @Override
    public ArrayList<byte[]> datFetchCmds(String pn, byte devaddr)
    {
        ArrayList<byte[]>   cmds    =   new    ArrayList<>();

        byte[]  by  =   new byte[]{-86, -86, devaddr, 0, 5, 0, 0, 0, 0, 10, 13};
        // Bytes 7 and 8 hold zero placeholders for the checksum. Their value does not matter,
        // because crc skips the last four bytes before the sum is written over them.
        System.arraycopy(Net.short2byte(DevUrtu02F0Kstar.crc(by)), 0, by, by.length - 4, 2);
        cmds.add(by);

        if (Log.isDebug())
        {
            Log.debug("querySn pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(by));
        }

        by  =   new byte[]{-86, -86, devaddr, 0, 0, 0, 0, 0, 0, 10, 13};
        System.arraycopy(Net.short2byte(DevUrtu02F0Kstar.crc(by)), 0, by, by.length - 4, 2);
        cmds.add(by);

        if (Log.isDebug())
        {
            Log.debug("queryCfg pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(by));
        }

        by  =   new byte[]{-86, -86, devaddr, 0, 12, 0, 0, 0, 0, 10, 13};
        System.arraycopy(Net.short2byte(DevUrtu02F0Kstar.crc(by)), 0, by, by.length - 4, 2);
        cmds.add(by);

        if (Log.isDebug())
        {
            Log.debug("queryDat pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(by));
        }

        return  cmds;
    }

    @Override
    public boolean checkFormat4Segment(String pn, int seg, byte[] dat, int addr)
    {
        // The full length, checksum and parse check runs first, so dat is known to be long enough
        // before index 2, the device address byte, is compared.
        if (!this.checkFormat4Segment(pn, seg, dat))
        {
            return  false;
        }

        if (dat[2] != addr)
        {
            return  false;
        }

        return  true;
    }

    @Override
    public boolean checkFormat4Segment(String pn, int seg, byte[] dat)
    {
        // Every segment is checked in the same order: exact length, then checksum, then payload
        // parse. Length comes first because checkCrc reads at dat.length - 4 and would fail on
        // arrays shorter than four bytes. Any seg other than 0, 1 or 2 is rejected.
        if (0 == seg)
        {
            if (dat.length != SN_LEN + PREFIX_SUFFIX)
            {
                if (Log.isDebug())
                {
                    Log.debug("sn segment length not match, pn: %s, need: %d, recv: %d, dat: %s", pn, SN_LEN + PREFIX_SUFFIX, dat.length, Net.byte2HexStrSpace(dat));
                }

                return  false;
            }

            if (!checkCrc(dat))
            {
                if (Log.isDebug())
                {
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                }

                return  false;
            }

            // The payload starts at offset 7, right after the header, and is handed over without
            // its checksum and trailing bytes.
            return  null   !=  parseSn(dat, 7, SN_LEN);
        }
        else if (1 == seg)
        {
            if (dat.length != CFG_LEN + PREFIX_SUFFIX)
            {
                if (Log.isDebug())
                {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d, dat: %s", pn, CFG_LEN + PREFIX_SUFFIX, dat.length, Net.byte2HexStrSpace(dat));
                }

                return  false;
            }

            if (!checkCrc(dat))
            {
                if (Log.isDebug())
                {
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                }

                return  false;
            }

            return  null   !=  parseCfg(dat, 7, CFG_LEN);
        }
        else if (2 == seg)
        {
            if (dat.length != DAT_LEN + PREFIX_SUFFIX)
            {
                if (Log.isDebug())
                {
                    Log.debug("dat segment length not match, pn: %s, need: %d, recv: %d, dat: %s", pn, DAT_LEN + PREFIX_SUFFIX, dat.length, Net.byte2HexStrSpace(dat));
                }

                return  false;
            }

            if (!checkCrc(dat))
            {
                if (Log.isDebug())
                {
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                }

                return  false;
            }

            return  null   !=  parseDat(dat, 7, DAT_LEN);
        }
        else
        {
            return  false;
        }
    }

    @Override
    public byte[] format(ArrayList<byte[]> segdat)
    {
        // Expects segments 0, 1 and 2 in that order, each already validated. For example, 26 + 87
        // + 100 - 33 gives 180 bytes. A shorter or reordered list makes these arraycopy calls
        // throw.
        byte[]  dat =   new byte[segdat.get(0).length + segdat.get(1).length + segdat.get(2).length - (3 * PREFIX_SUFFIX)];

        System.arraycopy(segdat.get(0), 7,  dat,  0, SN_LEN);
        System.arraycopy(segdat.get(1), 7,  dat,  SN_LEN, CFG_LEN);
        System.arraycopy(segdat.get(2), 7,  dat,  SN_LEN + CFG_LEN, DAT_LEN);

        return  dat;
    }

    @Override
    public DevData parse(byte[] dat)
    {
        // Only a block of exactly 180 bytes, as format builds it, is accepted; any other length
        // yields null.
        if (dat.length != (SN_LEN + CFG_LEN + DAT_LEN))
        {
            return  null;
        }

        DevDataUrtu02F0Kstar    dd  =   new DevDataUrtu02F0Kstar(this, dat);
        // The data object is returned only when parseUrtuSegments reports success; otherwise the
        // caller gets null.
        return  dd.parseUrtuSegments(dat)   ?   dd  :   null;
    }

    private final UrtuSegmentVal parseSn(byte[] dat, int ofst, int len)
    {
        byte[]  by  =   new byte[len];
        System.arraycopy(dat, ofst, by, 0, len);

        // Returns null unless len equals SN_LEN. Index 0 here is the same segment number
        // checkFormat4Segment uses for the serial reply.
        return  len != SN_LEN   ?   null    :   super.parseUrtuSegment(0, by);
    }

    private final UrtuSegmentVal parseCfg(byte[] dat, int ofst, int len)
    {
        byte[]  by  =   new byte[len];
        System.arraycopy(dat, ofst, by, 0, len);

        return  len != CFG_LEN  ?   null    :   super.parseUrtuSegment(1, by);
    }

    private final UrtuSegmentVal parseDat(byte[] dat, int ofst, int len)
    {
        byte[]  by  =   new byte[len];
        System.arraycopy(dat, ofst, by, 0, len);

        return  len != DAT_LEN  ?   null    :   super.parseUrtuSegment(2, by);
    }

    public static final boolean checkCrc(byte[] dat)
    {
        // The stored checksum sits in the two bytes just before the trailing pair, so it is read
        // at dat.length - 4 and compared with the recomputed sum.
        return  crc(dat) == Net.byte2short(dat, dat.length - 4);
    }

    /** byte sum over everything except the trailing checksum and CR/LF, truncated to 16 bits. */
    public static final short crc(byte[] dat)
    {
        // Only the low 16 bits of the sum are kept; a total of 0x11203 becomes 0x1203.
        int crc    =   0x00;
        for (int i = 0; i < dat.length - 4; ++i)
        {
            crc    +=  Net.byte2int(dat[i]);
        }

        return    (short)(crc & 0xFFFF);
    }

    @Override
    public byte[] fieldCtrl(String pn, byte devaddr, String id, byte[] cmd)
    {
        byte[]  by  =   null;

        // Maps the control id to one frame builder. An unknown id is logged and yields null, and
        // so does a null builder result.
        if ("remote_shutdown".equals(id))
        {
            by  =   ctrl_field_remote_shutdown(pn, devaddr, id, cmd);
        }
        else if ("cancel_remote_shutdown".equals(id))
        {
            by  =   ctrl_field_cancel_remote_shutdown(pn, devaddr, id, cmd);
        }
        else if ("power_factor_set".equals(id))
        {
            by  =   ctrl_field_power_factor_set(pn, devaddr, id, cmd);
        }
        else if ("input_mode".equals(id))
        {
            by  =   ctrl_field_input_mode(pn, devaddr, id, cmd);
        }
        else if ("system_time".equals(id))
        {
            by  =   ctrl_field_system_time(pn, devaddr, id, cmd);
        }
        else
        {
            if (Log.isError())
            {
                Log.error("unsupported wirte operation, pn: %s, devaddr: %d,  id: %s, cmd: %s", pn, devaddr, id, Net.byte2HexStrSpace(cmd));
            }

            return  null;
        }

        if (null == by)
        {
            if (Log.isError())
            {
                Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devaddr, id, Net.byte2HexStrSpace(cmd));
            }

            return  null;
        }
        else
        {
            if (Log.isDebug())
            {
                Log.debug("pn: %s, devcode: %04X, id: %s, cmd: %s", pn, devaddr, id, Net.byte2HexStrSpace(cmd));
            }

            return  by;
        }
    }

    private final byte[]    ctrl_field_remote_shutdown(String pn, byte devaddr, String id, byte[] cmd)
    {
        // A fixed 11-byte frame with an empty payload and a zero length field. Only devaddr varies
        // between calls.
        byte[]  by  =   new byte[]{-86, -86, devaddr, 2, 16, 0, 0, 0, 0, 10, 13};
        System.arraycopy(Net.short2byte(DevUrtu02F0Kstar.crc(by)), 0, by, by.length - 4, 2);

        return  by;
    }

    private final byte[]    ctrl_field_cancel_remote_shutdown(String pn, byte devaddr, String id, byte[] cmd)
    {
        byte[]  by  =   new byte[]{-86, -86, devaddr, 2, 17, 0, 0, 0, 0, 10, 13};
        System.arraycopy(Net.short2byte(DevUrtu02F0Kstar.crc(by)), 0, by, by.length - 4, 2);

        return  by;
    }

    private final byte[]    ctrl_field_power_factor_set(String pn, byte devaddr, String id, byte[] cmd)
    {
        // The two-byte payload is taken from cmd[0] and cmd[1], so cmd needs at least two bytes.
        // length(2) gives the length field 0x2002, and the checksum lands at indices 9 and 10.
        byte[]  by  =   new byte[]{-86, -86, devaddr, 2, 26, length(2)[0], length(2)[1], cmd[0], cmd[1], 0, 0, 10, 13};
        System.arraycopy(Net.short2byte(DevUrtu02F0Kstar.crc(by)), 0, by, by.length - 4, 2);

        return  by;
    }

    private final byte[]    ctrl_field_input_mode(String pn, byte devaddr, String id, byte[] cmd)
    {
        // Same 13-byte layout as the power factor frame, differing only in the byte at index 4.
        byte[]  by  =   new byte[]{-86, -86, devaddr, 2, 24, length(2)[0], length(2)[1], cmd[0], cmd[1], 0, 0, 10, 13};
        System.arraycopy(Net.short2byte(DevUrtu02F0Kstar.crc(by)), 0, by, by.length - 4, 2);

        return  by;
    }

    private final byte[]    ctrl_field_system_time(String pn, byte devaddr, String id, byte[] cmd)
    {
        // The frame grows with cmd: seven header bytes, cmd.length payload bytes, then two
        // checksum and two trailing bytes, hence 11 + cmd.length.
        byte[]  dat =   new byte[11 + cmd.length];
        dat[0]  =   -86;
        dat[1]  =   -86;
        dat[2]  =   devaddr;
        dat[3]  =   1;
        dat[4]  =   7;
        dat[5]  =   length(cmd.length)[0];
        dat[6]  =   length(cmd.length)[1];
        System.arraycopy(cmd, 0, dat, 7, cmd.length);

        // Writing the checksum before setting the trailing bytes gives the same result either way,
        // since crc never reads the last four bytes.
        System.arraycopy(Net.short2byte(DevUrtu02F0Kstar.crc(dat)), 0, dat,  dat.length - 4, 2);

        dat[dat.length - 2] =   10;
        dat[dat.length - 1] =   13;

        return  dat;
    }

    /** 12-bit length field with a 4-bit nibble-sum checksum in the top bits. */
    public final byte[]    length(int infolen)
    {
        // Keeps only the low 12 bits, so an infolen of 4096 becomes 0 and 300 stays 0x12C.
        int     lenid   =   (short)(infolen & 0x00000FFF);

        byte    lenchecksum =   0;
        // Adds the three nibbles. For 0x12C these are 1, 2 and 12, summing to 15; the mask below
        // keeps the sum within four bits.
        lenchecksum +=  (byte)((lenid >> 8) & 0x000000F);
        lenchecksum +=  (byte)((lenid >> 4) & 0x000000F);
        lenchecksum +=  (byte)(lenid & 0x000000F);
        lenchecksum &=  0x0000000F;

        // Puts the nibble checksum in the top four bits, so 300 yields 0xF12C and 2 yields 0x2002.
        lenid   |=  ((lenchecksum << 12) & 0x0000F000);

        return  Net.short2byte((short)lenid);
    }
}

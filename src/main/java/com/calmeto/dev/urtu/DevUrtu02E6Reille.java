/*
 * Builds three polling commands for one device, validates each reply, and joins the three payloads
 * into a 180-byte record decoded by DevDataUrtu02E6Reille; it also builds control frames for write
 * requests. Every frame has a 7-byte header, the payload, a 2-byte checksum and the two bytes 0x0A
 * 0x0D, and crc sums every byte before the checksum. Control frames with a payload put the value
 * from length() at bytes 5 and 6. format reads the segment list by index 0, 1 and 2, so the list
 * must match the command order from datFetchCmds.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Log;
import misc.Net;

public class DevUrtu02E6Reille extends DevUrtu
{
    /**
     * 7 header bytes, 2 checksum bytes and the 2-byte 0x0A 0x0D trailer.
     */
    private static final int PREFIX_SUFFIX  = 11;
    private static final int SN_LEN         = 15;
    private static final int CFG_LEN        = 76;
    private static final int DAT_LEN        = 89;

    @Override public ArrayList<byte[]> datFetchCmds(String pn, byte devaddr)
    {
        ArrayList<byte[]> cmds = new ArrayList<>();

        // Poll commands have no payload, so bytes 5 and 6 stay zero and the checksum goes at bytes
        // 7 and 8, ahead of the trailer at 9 and 10.
        byte[] cmdSn = new byte[PREFIX_SUFFIX];
        cmdSn[0] = (byte)0xAA;
        cmdSn[1] = (byte)0xAA;
        cmdSn[2] = devaddr;
        cmdSn[4] = (byte)0x05;
        //-------------
        cmdSn[9] = (byte)0x0A;
        cmdSn[10] = (byte)0x0D;

        // crc skips the last four bytes, so for this 11-byte command it sums bytes 0 to 6 and the
        // still-zero checksum slot is not included.
        short crc = crc(cmdSn);
        byte[] crcb = Net.short2byte(crc);
        System.arraycopy(crcb, 0, cmdSn, 7, 2);
        cmds.add(cmdSn);
        if (Log.isDebug()) Log.debug("querySn pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(cmdSn));

        // Apart from its checksum, the config query differs from the other two commands only in
        // leaving byte 4 zero.
        byte[] cmdCfg = new byte[PREFIX_SUFFIX];
        cmdCfg[0] = (byte)0xAA;
        cmdCfg[1] = (byte)0xAA;
        cmdCfg[2] = devaddr;
        //-------------
        cmdCfg[9] = (byte)0x0A;
        cmdCfg[10] = (byte)0x0D;

        crc = crc(cmdCfg);
        crcb = Net.short2byte(crc);
        System.arraycopy(crcb, 0, cmdCfg, 7, 2);
        cmds.add(cmdCfg);
        if (Log.isDebug()) Log.debug("queryCfg pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(cmdCfg));

        byte[] cmdDat = new byte[PREFIX_SUFFIX];
        cmdDat[0] = (byte)0xAA;
        cmdDat[1] = (byte)0xAA;
        cmdDat[2] = devaddr;
        cmdDat[4] = (byte)0x0C;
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
     * Each branch checks the exact frame length before the checksum, so the checksum offsets are
     * in range. Seg 0 expects 26 bytes, seg 1 expects 87 and seg 2 expects 100; any other seg
     * returns false.
     */
    @Override public boolean checkFormat4Segment(String pn, int seg, byte[] dat)
    {
        if (seg == 0)
        {
            if (dat.length != PREFIX_SUFFIX+SN_LEN)
            {
                if (Log.isDebug())
                    Log.debug("sn segment length not match, pn: %s, need: %d, recv: %d, dat: %s", pn, PREFIX_SUFFIX+SN_LEN, dat.length, Net.byte2HexStrSpace(dat));

                return false;
            }

            if (checkCrc(dat) == false)
            {
                if (Log.isDebug())
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));

                return false;
            }

            if (parseSn(dat, 7, SN_LEN) != null) return true;
        }
        else if (seg == 1)
        {
            if (dat.length != PREFIX_SUFFIX+CFG_LEN)
            {
                if (Log.isDebug())
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d, dat: %s", pn, PREFIX_SUFFIX+CFG_LEN, dat.length, Net.byte2HexStrSpace(dat));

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
        else if (seg == 2)
        {
            if (dat.length != PREFIX_SUFFIX+DAT_LEN)
            {
                if (Log.isDebug())
                    Log.debug("dat segment length not match, pn: %s, need: %d, recv: %d, dat: %s", pn, PREFIX_SUFFIX+DAT_LEN, dat.length, Net.byte2HexStrSpace(dat));

                return false;
            }

            //数据段使用 DevUrtu02F0Kstar 的校验方式
            if (DevUrtu02F0Kstar.checkCrc(dat) == false)
            {
                if (Log.isDebug())
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));

                return false;
            }

            // All three segments use the same 7-byte header: 7 + 89 = 96, and the two checksum
            // bytes and the trailer bring the frame to 100.
            if (parseDat(dat, 7, DAT_LEN) != null) return true;
        }

        return false;
    }

    /**
     * Output size is 26 + 87 + 100 - 3*11 = 180, with the three payloads back to back at offsets
     * 0, 15 and 91. Each segment must already have passed checkFormat4Segment for the fixed-length
     * copies from offset 7 to stay in bounds.
     */
    @Override public byte[] format(ArrayList<byte[]> segments)
    {
        //总共 15+76+89 = 180 字节封包
        byte[] outs = new byte[segments.get(0).length+segments.get(1).length+segments.get(2).length-3*PREFIX_SUFFIX];
        int outoff = 0, outlen = 0;

        //循环复制各个分段内容到输出缓冲区
        {
            outlen = SN_LEN;
            System.arraycopy(segments.get(0), 7, outs, outoff, outlen);
            outoff += outlen;
        } {
            outlen = CFG_LEN;
            System.arraycopy(segments.get(1), 7, outs, outoff, outlen);
            outoff += outlen;
        } {
            outlen = DAT_LEN;
            System.arraycopy(segments.get(2), 7, outs, outoff, outlen);
            outoff += outlen;
        }

        return outs;
    }

    /**
     * Accepts only a 180-byte record as produced by format, and returns null if field decoding
     * fails.
     */
    @Override public DevData parse(byte[] dat)
    {
        if (dat.length != SN_LEN+CFG_LEN+DAT_LEN)
            return null;

        DevDataUrtu02E6Reille outIo = new DevDataUrtu02E6Reille(this, dat);
        if (outIo.parseUrtuSegments(dat) == false) return null;

        return outIo;
    }

    //==============================================================================================

    private final UrtuSegmentVal parseSn(byte[] buf, int off, int len)
    {
        // Extracts the payload and decodes it as field segment 0; parseCfg and parseDat below do
        // the same for segments 1 and 2. A null result makes checkFormat4Segment reject the frame.
        byte[] tmp = new byte[len];
        System.arraycopy(buf, off, tmp, 0, len);
        if (len != SN_LEN) return null;

        //7 ~ 21
        return parseUrtuSegment(0, tmp);
    }

    private final UrtuSegmentVal parseCfg(byte[] buf, int off, int len)
    {
        byte[] tmp = new byte[len];
        System.arraycopy(buf, off, tmp, 0, len);
        if (len != CFG_LEN) return null;

        //7 ~ 82
        return parseUrtuSegment(1, tmp);
    }

    private final UrtuSegmentVal parseDat(byte[] buf, int off, int len)
    {
        byte[] tmp = new byte[len];
        System.arraycopy(buf, off, tmp, 0, len);
        if (len != DAT_LEN) return null;

        //7 ~ 95
        return parseUrtuSegment(2, tmp);
    }

    /**
     * The stored checksum is read from the two bytes just before the 0x0A 0x0D trailer, at length
     * - 4, and compared with the recomputed sum.
     */
    public static final boolean checkCrc(byte[] recv)
    {
        short crc1 = crc(recv);
        short crc2 = Net.byte2short(recv, recv.length-4);
        return crc1 == crc2;
    }

    /**
     * Adds up every byte except the last four, which are the checksum slot and the trailer, and
     * keeps the low 16 bits. Callers must size the buffer so that the checksum slot is exactly the
     * fourth and third bytes from the end, as every frame built in this class does.
     */
    public static final short crc(byte[] buf)
    {
        int val = 0;
        for (int i=0; i<buf.length-4; i++)
            val += Net.byte2int(buf[i]);

        short crc = (short)(0xFFFF & val);
        return crc;
    }

    //==============================================================================================

    @Override public byte[] fieldCtrl(String pn, byte devaddr, String fid, byte[] val)
    {
        // Dispatches on the field id; an unknown id leaves cmd null, which is logged as an error
        // and returned as null.
        byte[] cmd = null;

        if ("remote_shutdown".equals(fid)) {
            cmd = ctrl_field_remote_shutdown(pn, devaddr, fid, val);
        } else if ("cancel_remote_shutdown".equals(fid)) {
            cmd = ctrl_field_cancel_remote_shutdown(pn, devaddr, fid, val);
        } else if ("power_factor_set".equals(fid)) {
            cmd = ctrl_field_power_factor_set(pn, devaddr, fid, val);
        } else if ("input_mode".equals(fid)) {
            cmd = ctrl_field_input_mode(pn, devaddr, fid, val);
        } else if ("system_time".equals(fid)) {
            cmd = ctrl_field_system_time(pn, devaddr, fid, val);
        }

        if (cmd == null)
        {
            if (Log.isError())
                Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devaddr, fid, Net.byte2HexStrSpace(val));

            return null;
        }

        if (Log.isDebug())
            Log.debug("pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devaddr, fid, Net.byte2HexStrSpace(val));

        return cmd;
    }

    /**
     * Fixed 11-byte control frame with byte 3 set to 0x02 and no payload. Bytes 5 and 6 stay zero,
     * so crc sums bytes 0 to 6 and its result lands at bytes 7 and 8.
     */
    private final byte[] ctrl_field_remote_shutdown(String pn, byte devaddr, String fid, byte[] val)
    {
        byte[] pkg = new byte[9 + 2];
        pkg[0] = (byte)0xAA;
        pkg[1] = (byte)0xAA;
        pkg[2] = devaddr;
        pkg[3] = (byte)0x02;
        pkg[4] = (byte)0x10;
        //---------------------------
        pkg[9] = (byte)0x0A;
        pkg[10] = (byte)0x0D;

        byte[] crc = Net.short2byte(crc(pkg));
        System.arraycopy(crc, 0, pkg, 7, 2);

        return pkg;
    }

    /**
     * Identical to the remote shutdown frame except for byte 4.
     */
    private final byte[] ctrl_field_cancel_remote_shutdown(String pn, byte devaddr, String fid, byte[] val)
    {
        byte[] pkg = new byte[9 + 2];
        pkg[0] = (byte)0xAA;
        pkg[1] = (byte)0xAA;
        pkg[2] = devaddr;
        pkg[3] = (byte)0x02;
        pkg[4] = (byte)0x11;
        //---------------------------
        pkg[9] = (byte)0x0A;
        pkg[10] = (byte)0x0D;

        byte[] crc = Net.short2byte(crc(pkg));
        System.arraycopy(crc, 0, pkg, 7, 2);

        return pkg;
    }

    /**
     * 13-byte frame whose 2-byte payload comes from the first two bytes of val, so val must hold
     * at least two bytes. length(2) gives 0x2002 for bytes 5 and 6. The checksum over bytes 0 to 8
     * goes at bytes 9 and 10, two places later than in the empty frames.
     */
    private final byte[] ctrl_field_power_factor_set(String pn, byte devaddr, String fid, byte[] val)
    {
        byte[] pkg = new byte[9 + 4];
        pkg[0] = (byte)0xAA;
        pkg[1] = (byte)0xAA;
        pkg[2] = devaddr;
        pkg[3] = (byte)0x02;
        pkg[4] = (byte)0x1A;
        //--------------------------
        pkg[5] = length(2)[0];//数据长度(2字节)
        pkg[6] = length(2)[1];
        pkg[7] = val[0];//数据
        pkg[8] = val[1];
        //--------------------------
        pkg[11] = (byte)0x0A;
        pkg[12] = (byte)0x0D;

        byte[] crc = Net.short2byte(crc(pkg));
        System.arraycopy(crc, 0, pkg, 9, 2);

        return pkg;
    }

    /**
     * Same layout as the power factor frame, differing only in byte 4.
     */
    private final byte[] ctrl_field_input_mode(String pn, byte devaddr, String fid, byte[] val)
    {
        byte[] pkg = new byte[9 + 4];
        pkg[0] = (byte)0xAA;
        pkg[1] = (byte)0xAA;
        pkg[2] = devaddr;
        pkg[3] = (byte)0x02;
        pkg[4] = (byte)0x18;
        //--------------------------
        pkg[5] = length(2)[0];//数据长度(2字节)
        pkg[6] = length(2)[1];
        pkg[7] = val[0];//数据
        pkg[8] = val[1];
        //--------------------------
        pkg[11] = (byte)0x0A;
        pkg[12] = (byte)0x0D;

        byte[] crc = Net.short2byte(crc(pkg));
        System.arraycopy(crc, 0, pkg, 9, 2);

        return pkg;
    }

    /**
     * Sized for any payload length n: 7 header bytes + n data + 2 checksum + 2 trailer = n + 11.
     * For n = 6 that is 17 bytes, with data at 7 to 12, the checksum at 13 and 14 and the trailer
     * at 15 and 16. Byte 3 is 0x01 here, unlike the other control frames.
     */
    private final byte[] ctrl_field_system_time(String pn, byte devaddr, String fid, byte[] val)
    {
        byte[] pkg = new byte[9 + val.length + 2];
        pkg[0] = (byte) 0xAA;
        pkg[1] = (byte) 0xAA;
        pkg[2] = devaddr;
        pkg[3] = (byte)0x01;
        pkg[4] = (byte)0x07;
        //--------------------------
        pkg[5] = length(val.length)[0];//数据长度(2字节)
        pkg[6] = length(val.length)[1];

        //--------------------------
        System.arraycopy(val, 0, pkg, 7, val.length);//数据
        // The checksum is taken before the trailer is written, but crc skips the last four bytes
        // anyway, so it covers bytes 0 to n + 6.
        byte[] crc = Net.short2byte(crc(pkg));
        System.arraycopy(crc, 0, pkg, 7 + val.length, 2);
        //--------------------------
        pkg[7 + val.length + 2] = (byte)0x0A;
        pkg[8 + val.length + 2] = (byte)0x0D;

        return pkg;
    }

    /**
     * Builds the 16-bit length field. Length 2 gives nibbles 0, 0 and 2, which sum to 2, so the
     * result is 0x2002. Length 31 (0x01F) gives 0 + 1 + 15 = 16, whose low 4 bits are 0, so the
     * result is 0x001F. Lengths above 4095 lose their high bits to the 0x0FFF mask. The result
     * depends only on the argument, so calling it twice for bytes 5 and 6 gives matching halves.
     */
    public final byte[] length(int length)
    {
        //低12位为长度，高4位为长度三个半字节之和的低4位
        int C = (short)(0x0FFF & length);
        // Each nibble is at most 15, so the sum of three is at most 45 and the byte casts cannot
        // overflow before the final & 0x0F.
        int na = (byte)((byte)(C >> 8 & 0x0F) + (byte)(C >> 4 & 0x0F));
        na = (byte)(na + (byte)(C & 0x0F));
        na = (byte)(na & 0x0F);
        int T = na << 12 & 0xF000;
        int result = C | T;
        return Net.short2byte((short)result);
    }

    //==============================================================================================

}

/*
 * Polls a device over Modbus RTU and turns its replies into a DevData record, and also builds
 * frames that write or read single settings. datFetchCmds makes two requests: 82 holding registers
 * from address 0, and 123 coils from 0. checkFormat4Segment checks each reply's exact length and
 * trailing checksum, then runs its payload through the parent's parseUrtuSegment. format takes the
 * two raw replies in request order and strips their headers and checksums into one 180-byte
 * record, which parse hands to DevDataUrtu09E2. fieldCtrl and ctrlRead share thirteen string ids
 * and map each id to a fixed register, so a write and its readback target the same address.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;
import com.calmeto.modbus.CalmetoCollector;
import com.calmeto.modbus.ModBusReq;

import java.util.ArrayList;

import misc.Log;
import misc.Net;

/**
 * Segment 0 is register data and segment 1 is coil bits; both go through the inherited
 * parseUrtuSegment with their segment index.
 */
public class DevUrtu09E2_02 extends DevUrtu
{
    /**
     * 82 registers at 2 bytes each.
     */
    private static final int SEG0_LEN = 164;
    /**
     * 123 coil bits packed 8 per byte, rounded up to 16 bytes.
     */
    private static final int SEG1_LEN = 16;

    @Override
    public ArrayList<byte[]> datFetchCmds(String pn, byte sa)
    {
        ArrayList<byte[]> cmds = new ArrayList<byte[]>();

        // Function 0x03 for 82 registers from 0, so a full reply is a 3-byte header, 164 data
        // bytes and a 2-byte CRC, 169 bytes in all.
        byte[] cmd = new ModBusReq(sa, ModBusReq.T_03_READ_HOLDING_REGISTER, 0, 82).bytes();
        cmds.add(cmd);
        if (Log.isDebug()) Log.debug("seg0 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(cmd));

        // Function 0x01 (read coils) for 123 points from 0, giving a 21-byte reply;
        // checkFormat4Segment and format treat the first reply as segment 0 and the second as
        // segment 1, so this list order must not change.
        cmd = new ModBusReq(sa, 0x01, 0, 123).bytes();
        cmds.add(cmd);
        if (Log.isDebug()) Log.debug("seg1 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(cmd));

        return cmds;
    }

    /**
     * The seg value picks the expected total length, then the trailing checksum is verified, then
     * the payload after the 3-byte header goes through the parent's segment parser; any seg other
     * than 0 or 1 is rejected.
     */
    @Override
    public boolean checkFormat4Segment(String pn, int seg, byte[] dat)
    {
        if (0 == seg)
        {
            // 169 = 3 header bytes + SEG0_LEN + 2 CRC bytes; testing length first keeps checkCrc
            // and the copy from offset 3 inside the array.
            if (169 != dat.length)
            {
                if (Log.isDebug()) Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seg, Net.byte2HexStrSpace(dat));
                return false;
            }
            else if (!checkCrc(dat))
            {
                if (Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                return false;
            }

            // Only success matters here: the parsed value is dropped, and parse later decodes the
            // joined record again.
            return parseSeg0(dat, 3, SEG0_LEN) != null;
        }
        else if (1 == seg)
        {
            // 21 = 3 + SEG1_LEN + 2.
            if (21 != dat.length)
            {
                if (Log.isDebug()) Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seg, Net.byte2HexStrSpace(dat));
                return false;
            }
            else if (!checkCrc(dat))
            {
                if (Log.isDebug()) Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                return false;
            }

            return parseSeg1(dat, 3, SEG1_LEN) != null;
        }

        return false;
    }

    /**
     * Segment 0 lands at 0..163 and segment 1 at 164..179, each without its 3-byte header and
     * 2-byte CRC. No length check is done here, so both entries must already have passed
     * checkFormat4Segment, or System.arraycopy throws.
     */
    @Override
    public byte[] format(ArrayList<byte[]> datnodes)
    {
        byte[] data = new byte[SEG0_LEN + SEG1_LEN];
        System.arraycopy(datnodes.get(0), 3, data, 0, SEG0_LEN);
        System.arraycopy(datnodes.get(1), 3, data, SEG0_LEN, SEG1_LEN);

        return data;
    }

    @Override
    public DevData parse(byte[] dat)
    {
        // 180 = SEG0_LEN + SEG1_LEN, the size format produces; any other length yields null rather
        // than a partial decode.
        if (180 != dat.length) return null;

        DevDataUrtu09E2 ddd = new DevDataUrtu09E2(this, dat);

        // The record object is returned only when its own decoding of the whole buffer succeeds.
        return ddd.parseUrtuSegments(dat) ? ddd : null;
    }

    /**
     * The copy runs before the length test, so srcdat must hold offset + len bytes whatever len
     * is; from checkFormat4Segment this copies bytes 3..166 of a 169-byte reply.
     */
    private final UrtuSegmentVal parseSeg0(byte[] srcdat, int offset, int len)
    {
        byte[] dat = new byte[len];
        System.arraycopy(srcdat, offset, dat, 0, len);

        if (164 != len) return null;

        return super.parseUrtuSegment(0, dat);
    }

    /**
     * From checkFormat4Segment this copies bytes 3..18 of a 21-byte reply; any len other than 16
     * yields null.
     */
    private final UrtuSegmentVal parseSeg1(byte[] srcdat, int offset, int len)
    {
        byte[] dat = new byte[len];
        System.arraycopy(srcdat, offset, dat, 0, len);

        if (16 != len) return null;

        return super.parseUrtuSegment(1, dat);
    }

    /**
     * Computes a 16-bit checksum over every byte except the last two and writes it into those two
     * bytes in place. The array must be at least 2 long, and the old contents of the final two
     * bytes are never read.
     */
    public static final void fillCrc(byte[] dat)
    {
        /* Table of CRC values for high-order byte */
        final char auchCRCHi[] =
        {
            0x00, 0xC1, 0x81, 0x40, 0x01, 0xC0, 0x80, 0x41, 0x01, 0xC0, 0x80, 0x41,
            0x00, 0xC1, 0x81, 0x40, 0x01, 0xC0, 0x80, 0x41, 0x00, 0xC1, 0x81, 0x40,
            0x00, 0xC1, 0x81, 0x40, 0x01, 0xC0, 0x80, 0x41, 0x01, 0xC0, 0x80, 0x41,
            0x00, 0xC1, 0x81, 0x40, 0x00, 0xC1, 0x81, 0x40, 0x01, 0xC0, 0x80, 0x41,
            0x00, 0xC1, 0x81, 0x40, 0x01, 0xC0, 0x80, 0x41, 0x01, 0xC0, 0x80, 0x41,
            0x00, 0xC1, 0x81, 0x40, 0x01, 0xC0, 0x80, 0x41, 0x00, 0xC1, 0x81, 0x40,
            0x00, 0xC1, 0x81, 0x40, 0x01, 0xC0, 0x80, 0x41, 0x00, 0xC1, 0x81, 0x40,
            0x01, 0xC0, 0x80, 0x41, 0x01, 0xC0, 0x80, 0x41, 0x00, 0xC1, 0x81, 0x40,
            0x00, 0xC1, 0x81, 0x40, 0x01, 0xC0, 0x80, 0x41, 0x01, 0xC0, 0x80, 0x41,
            0x00, 0xC1, 0x81, 0x40, 0x01, 0xC0, 0x80, 0x41, 0x00, 0xC1, 0x81, 0x40,
            0x00, 0xC1, 0x81, 0x40, 0x01, 0xC0, 0x80, 0x41, 0x01, 0xC0, 0x80, 0x41,
            0x00, 0xC1, 0x81, 0x40, 0x00, 0xC1, 0x81, 0x40, 0x01, 0xC0, 0x80, 0x41,
            0x00, 0xC1, 0x81, 0x40, 0x01, 0xC0, 0x80, 0x41, 0x01, 0xC0, 0x80, 0x41,
            0x00, 0xC1, 0x81, 0x40, 0x00, 0xC1, 0x81, 0x40, 0x01, 0xC0, 0x80, 0x41,
            0x01, 0xC0, 0x80, 0x41, 0x00, 0xC1, 0x81, 0x40, 0x01, 0xC0, 0x80, 0x41,
            0x00, 0xC1, 0x81, 0x40, 0x00, 0xC1, 0x81, 0x40, 0x01, 0xC0, 0x80, 0x41,
            0x00, 0xC1, 0x81, 0x40, 0x01, 0xC0, 0x80, 0x41, 0x01, 0xC0, 0x80, 0x41,
            0x00, 0xC1, 0x81, 0x40, 0x01, 0xC0, 0x80, 0x41, 0x00, 0xC1, 0x81, 0x40,
            0x00, 0xC1, 0x81, 0x40, 0x01, 0xC0, 0x80, 0x41, 0x01, 0xC0, 0x80, 0x41,
            0x00, 0xC1, 0x81, 0x40, 0x00, 0xC1, 0x81, 0x40, 0x01, 0xC0, 0x80, 0x41,
            0x00, 0xC1, 0x81, 0x40, 0x01, 0xC0, 0x80, 0x41, 0x01, 0xC0, 0x80, 0x41,
            0x00, 0xC1, 0x81, 0x40
        }; 

        /* Table of CRC values for low-order byte */
        final char auchCRCLo[] =
        {
            0x00, 0xC0, 0xC1, 0x01, 0xC3, 0x03, 0x02, 0xC2, 0xC6, 0x06, 0x07, 0xC7,
            0x05, 0xC5, 0xC4, 0x04, 0xCC, 0x0C, 0x0D, 0xCD, 0x0F, 0xCF, 0xCE, 0x0E,
            0x0A, 0xCA, 0xCB, 0x0B, 0xC9, 0x09, 0x08, 0xC8, 0xD8, 0x18, 0x19, 0xD9,
            0x1B, 0xDB, 0xDA, 0x1A, 0x1E, 0xDE, 0xDF, 0x1F, 0xDD, 0x1D, 0x1C, 0xDC,
            0x14, 0xD4, 0xD5, 0x15, 0xD7, 0x17, 0x16, 0xD6, 0xD2, 0x12, 0x13, 0xD3,
            0x11, 0xD1, 0xD0, 0x10, 0xF0, 0x30, 0x31, 0xF1, 0x33, 0xF3, 0xF2, 0x32,
            0x36, 0xF6, 0xF7, 0x37, 0xF5, 0x35, 0x34, 0xF4, 0x3C, 0xFC, 0xFD, 0x3D,
            0xFF, 0x3F, 0x3E, 0xFE, 0xFA, 0x3A, 0x3B, 0xFB, 0x39, 0xF9, 0xF8, 0x38,
            0x28, 0xE8, 0xE9, 0x29, 0xEB, 0x2B, 0x2A, 0xEA, 0xEE, 0x2E, 0x2F, 0xEF,
            0x2D, 0xED, 0xEC, 0x2C, 0xE4, 0x24, 0x25, 0xE5, 0x27, 0xE7, 0xE6, 0x26,
            0x22, 0xE2, 0xE3, 0x23, 0xE1, 0x21, 0x20, 0xE0, 0xA0, 0x60, 0x61, 0xA1,
            0x63, 0xA3, 0xA2, 0x62, 0x66, 0xA6, 0xA7, 0x67, 0xA5, 0x65, 0x64, 0xA4,
            0x6C, 0xAC, 0xAD, 0x6D, 0xAF, 0x6F, 0x6E, 0xAE, 0xAA, 0x6A, 0x6B, 0xAB,
            0x69, 0xA9, 0xA8, 0x68, 0x78, 0xB8, 0xB9, 0x79, 0xBB, 0x7B, 0x7A, 0xBA,
            0xBE, 0x7E, 0x7F, 0xBF, 0x7D, 0xBD, 0xBC, 0x7C, 0xB4, 0x74, 0x75, 0xB5,
            0x77, 0xB7, 0xB6, 0x76, 0x72, 0xB2, 0xB3, 0x73, 0xB1, 0x71, 0x70, 0xB0,
            0x50, 0x90, 0x91, 0x51, 0x93, 0x53, 0x52, 0x92, 0x96, 0x56, 0x57, 0x97,
            0x55, 0x95, 0x94, 0x54, 0x9C, 0x5C, 0x5D, 0x9D, 0x5F, 0x9F, 0x9E, 0x5E,
            0x5A, 0x9A, 0x9B, 0x5B, 0x99, 0x59, 0x58, 0x98, 0x88, 0x48, 0x49, 0x89,
            0x4B, 0x8B, 0x8A, 0x4A, 0x4E, 0x8E, 0x8F, 0x4F, 0x8D, 0x4D, 0x4C, 0x8C,
            0x44, 0x84, 0x85, 0x45, 0x87, 0x47, 0x46, 0x86, 0x82, 0x42, 0x43, 0x83,
            0x41, 0x81, 0x80, 0x40
        };

        // Both registers start at 0xFF and stay within 0..0xFF, because every table entry does.
        char usCRCHi   = 0xFF;
        char usCRCLo   = 0xFF;
        char usIndex;

        // Bytes are masked to unsigned 0..255 so the XOR below stays a valid index into the
        // 256-entry tables; an unmasked negative byte would widen to a char far past the table
        // end.
        char[] dat2 = new char[dat.length - 2];
        for (int i=0; i<dat2.length; ++i)
        {
            dat2[i] = (char)(dat[i] & 0x00FF);
        }

        for (int i=0; i<dat2.length; ++i)
        {
            // Each byte is XORed into usCRCLo to pick a table index; usCRCLo then becomes usCRCHi
            // XOR auchCRCHi[index], and usCRCHi becomes auchCRCLo[index]. For a 2-byte array the
            // loop is skipped and both registers stay 0xFF.
            usIndex = (char)(usCRCLo ^ dat2[i]);
            usCRCLo = (char)(usCRCHi ^ auchCRCHi[usIndex]);
            usCRCHi = auchCRCLo[usIndex];
        }

        // usCRCLo fills the upper half of the short and usCRCHi the lower; Net.short2byte then
        // sets the byte order written to the array.
        byte[] crc = Net.short2byte((short)((usCRCLo << 8) | usCRCHi));

        System.arraycopy(crc, 0, dat, dat.length - 2, 2);
    }

    /**
     * Recomputes the checksum on a copy and compares it with the stored last two bytes, leaving
     * the input unchanged.
     */
    public static final boolean checkCrc(byte[] dat)
    {
        // The stored and recomputed values are read through the same Net.byte2short at the same
        // offset, so the comparison does not depend on the byte order fillCrc writes.
        int crc = Net.short2int(Net.byte2short(dat, dat.length - 2));

        byte[] datNew = new byte[dat.length];
        System.arraycopy(dat, 0, datNew, 0, datNew.length);
        // fillCrc never reads these two positions; it overwrites them with the fresh checksum.
        datNew[datNew.length - 2] = 0;
        datNew[datNew.length - 1] = 0;
        fillCrc(datNew);
        int crcNew = Net.short2int(Net.byte2short(datNew, datNew.length - 2));

        return crcNew == crc;
    }

    /**
     * Returns a new array with the last two bytes (the checksum) removed; input shorter than 2
     * throws.
     */
    public static byte[] parseData(byte[] dat)
    {
        byte[] data = new byte[dat.length - 2];

        System.arraycopy(dat, 0, data, 0, data.length);

        return data;
    }

    /**
     * Maps a field id to a builder for a write-single-register frame carrying the raw bytes v. An
     * unknown id and a builder that returns null both log an error and yield null.
     */
    @Override
    public byte[] fieldCtrl(String pn, byte sa, String id, byte[] v)
    {
        byte[] cmd = null;

        if ("bdc_mode".equals(id))
        {
            cmd = ctrl_bdc_mode(pn, sa, id, v);
        }
        else if ("bdc_voltage".equals(id))
        {
            cmd = ctrl_bdc_voltage(pn, sa, id, v);
        }
        else if ("max_recharge_voltage".equals(id))
        {
            cmd = ctrl_max_recharge_voltage(pn, sa, id, v);
        }
        else if ("min_recharge_voltage".equals(id))
        {
            cmd = ctrl_min_recharge_voltage(pn, sa, id, v);
        }
        else if ("max_recharge_current".equals(id))
        {
            cmd = ctrl_max_recharge_current(pn, sa, id, v);
        }
        else if ("max_no_recharge_current".equals(id))
        {
            cmd = ctrl_max_no_recharge_current(pn, sa, id, v);
        }
        else if ("max_recharge_temperature".equals(id))
        {
            cmd = ctrl_max_recharge_temperature(pn, sa, id, v);
        }
        else if ("min_recharge_temperature".equals(id))
        {
            cmd = ctrl_min_recharge_temperature(pn, sa, id, v);
        }
        else if ("bdc_no_recharge".equals(id))
        {
            cmd = ctrl_bdc_no_recharge(pn, sa, id, v);
        }
        else if ("factory_data_reset".equals(id))
        {
            cmd = ctrl_factory_data_reset(pn, sa, id, v);
        }
        else if ("voltage_mode_configuration".equals(id))
        {
            cmd = ctrl_voltage_mode_configuration(pn, sa, id, v);
        }
        else if ("heat_opening_threshold".equals(id))
        {
            cmd = ctrl_heat_opening_threshold(pn, sa, id, v);
        }
        else if ("figure_pattern".equals(id))
        {
            cmd = ctrl_figure_pattern(pn, sa, id, v);
        }
        else
        {
            if (Log.isError()) Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, sa, id, Net.byte2HexStrSpace(v));
            return null;
        }

        if (null != cmd)
        {
            if (Log.isDebug()) Log.debug("pn: %s, devaddr: %d, id: %s, cmd: %s", pn, sa, id, Net.byte2HexStrSpace(v));

            return cmd;
        }
        else
        {
            if (Log.isError()) Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, sa, id, Net.byte2HexStrSpace(v));
            return null;
        }
    }

    /**
     * The frame is the address, 0x06 (write single register), register 0x0156 = 342 as bytes 0x01
     * and 0x56, then v, then two checksum bytes. Its length is v.length + 6 (4 header bytes, v, 2
     * CRC bytes), so a 2-byte v gives an 8-byte frame with the CRC at 6..7.
     */
    private byte[] ctrl_bdc_mode(String pn, byte sa, String id, byte[] v)
    {
        byte[] cmd = new byte[7 + v.length - 1];

        cmd[0] = sa;
        cmd[1] = 0x06;
        cmd[2] = 0x01;
        cmd[3] = 0x56;
        System.arraycopy(v, 0, cmd, 4, v.length);

        // CalmetoCollector.crc covers every byte before the final two; its result passes through
        // Net.h2l_short and Net.short2byte into the last two positions. This path differs from
        // fillCrc, which handles the polled replies.
        System.arraycopy(Net.short2byte(Net.h2l_short(CalmetoCollector.crc(cmd, 0, cmd.length - 2))), 0, cmd, cmd.length - 2, 2);

        return cmd;
    }

    /**
     * Same layout as ctrl_bdc_mode for register 0x0157 = 343, which ctrl_field_read_bdc_voltage
     * reads as 344 - 1.
     */
    private byte[] ctrl_bdc_voltage(String pn, byte sa, String id, byte[] v)
    {
        byte[] cmd = new byte[7 + v.length - 1];

        cmd[0] = sa;
        cmd[1] = 0x06;
        cmd[2] = 0x01;
        cmd[3] = 0x57;
        System.arraycopy(v, 0, cmd, 4, v.length);

        System.arraycopy(Net.short2byte(Net.h2l_short(CalmetoCollector.crc(cmd, 0, cmd.length - 2))), 0, cmd, cmd.length - 2, 2);

        return cmd;
    }

    /**
     * Register 0x015E = 350, read back at 351 - 1.
     */
    private byte[] ctrl_max_recharge_voltage(String pn, byte sa, String id, byte[] v)
    {
        byte[] cmd = new byte[7 + v.length - 1];

        cmd[0] = sa;
        cmd[1] = 0x06;
        cmd[2] = 0x01;
        cmd[3] = 0x5E;
        System.arraycopy(v, 0, cmd, 4, v.length);

        System.arraycopy(Net.short2byte(Net.h2l_short(CalmetoCollector.crc(cmd, 0, cmd.length - 2))), 0, cmd, cmd.length - 2, 2);

        return cmd;
    }

    /**
     * Register 0x015F = 351, read back at 352 - 1.
     */
    private byte[] ctrl_min_recharge_voltage(String pn, byte sa, String id, byte[] v)
    {
        byte[] cmd = new byte[7 + v.length - 1];

        cmd[0] = sa;
        cmd[1] = 0x06;
        cmd[2] = 0x01;
        cmd[3] = 0x5F;
        System.arraycopy(v, 0, cmd, 4, v.length);

        System.arraycopy(Net.short2byte(Net.h2l_short(CalmetoCollector.crc(cmd, 0, cmd.length - 2))), 0, cmd, cmd.length - 2, 2);

        return cmd;
    }

    /**
     * Register 0x0160 = 352, read back at 353 - 1.
     */
    private byte[] ctrl_max_recharge_current(String pn, byte sa, String id, byte[] v)
    {
        byte[] cmd = new byte[7 + v.length - 1];

        cmd[0] = sa;
        cmd[1] = 0x06;
        cmd[2] = 0x01;
        cmd[3] = 0x60;
        System.arraycopy(v, 0, cmd, 4, v.length);

        System.arraycopy(Net.short2byte(Net.h2l_short(CalmetoCollector.crc(cmd, 0, cmd.length - 2))), 0, cmd, cmd.length - 2, 2);

        return cmd;
    }

    /**
     * Register 0x0161 = 353, read back at 354 - 1.
     */
    private byte[] ctrl_max_no_recharge_current(String pn, byte sa, String id, byte[] v)
    {
        byte[] cmd = new byte[7 + v.length - 1];

        cmd[0] = sa;
        cmd[1] = 0x06;
        cmd[2] = 0x01;
        cmd[3] = 0x61;
        System.arraycopy(v, 0, cmd, 4, v.length);

        System.arraycopy(Net.short2byte(Net.h2l_short(CalmetoCollector.crc(cmd, 0, cmd.length - 2))), 0, cmd, cmd.length - 2, 2);

        return cmd;
    }

    /**
     * Register 0x0162 = 354, read back at 355 - 1.
     */
    private byte[] ctrl_max_recharge_temperature(String pn, byte sa, String id, byte[] v)
    {
        byte[] cmd = new byte[7 + v.length - 1];

        cmd[0] = sa;
        cmd[1] = 0x06;
        cmd[2] = 0x01;
        cmd[3] = 0x62;
        System.arraycopy(v, 0, cmd, 4, v.length);

        System.arraycopy(Net.short2byte(Net.h2l_short(CalmetoCollector.crc(cmd, 0, cmd.length - 2))), 0, cmd, cmd.length - 2, 2);

        return cmd;
    }

    /**
     * Register 0x0163 = 355, read back at 356 - 1.
     */
    private byte[] ctrl_min_recharge_temperature(String pn, byte sa, String id, byte[] v)
    {
        byte[] cmd = new byte[7 + v.length - 1];

        cmd[0] = sa;
        cmd[1] = 0x06;
        cmd[2] = 0x01;
        cmd[3] = 0x63;
        System.arraycopy(v, 0, cmd, 4, v.length);

        System.arraycopy(Net.short2byte(Net.h2l_short(CalmetoCollector.crc(cmd, 0, cmd.length - 2))), 0, cmd, cmd.length - 2, 2);

        return cmd;
    }

    /**
     * Register 0x0164 = 356, read back at 357 - 1.
     */
    private byte[] ctrl_bdc_no_recharge(String pn, byte sa, String id, byte[] v)
    {
        byte[] cmd = new byte[7 + v.length - 1];

        cmd[0] = sa;
        cmd[1] = 0x06;
        cmd[2] = 0x01;
        cmd[3] = 0x64;
        System.arraycopy(v, 0, cmd, 4, v.length);

        System.arraycopy(Net.short2byte(Net.h2l_short(CalmetoCollector.crc(cmd, 0, cmd.length - 2))), 0, cmd, cmd.length - 2, 2);

        return cmd;
    }

    /**
     * Register 0x0168 = 360, read back at 361 - 1; v is sent as given, with no check on its
     * content here.
     */
    private byte[] ctrl_factory_data_reset(String pn, byte sa, String id, byte[] v)
    {
        byte[] cmd = new byte[7 + v.length - 1];

        cmd[0] = sa;
        cmd[1] = 0x06;
        cmd[2] = 0x01;
        cmd[3] = 0x68;
        System.arraycopy(v, 0, cmd, 4, v.length);

        System.arraycopy(Net.short2byte(Net.h2l_short(CalmetoCollector.crc(cmd, 0, cmd.length - 2))), 0, cmd, cmd.length - 2, 2);

        return cmd;
    }

    /**
     * Register 0x0179 = 377, read back at 378 - 1.
     */
    private byte[] ctrl_voltage_mode_configuration(String pn, byte sa, String id, byte[] v)
    {
        byte[] cmd = new byte[7 + v.length - 1];

        cmd[0] = sa;
        cmd[1] = 0x06;
        cmd[2] = 0x01;
        cmd[3] = 0x79;
        System.arraycopy(v, 0, cmd, 4, v.length);

        System.arraycopy(Net.short2byte(Net.h2l_short(CalmetoCollector.crc(cmd, 0, cmd.length - 2))), 0, cmd, cmd.length - 2, 2);

        return cmd;
    }

    /**
     * Register 0x017E = 382, read back at 383 - 1.
     */
    private byte[] ctrl_heat_opening_threshold(String pn, byte sa, String id, byte[] v)
    {
        byte[] cmd = new byte[7 + v.length - 1];

        cmd[0] = sa;
        cmd[1] = 0x06;
        cmd[2] = 0x01;
        cmd[3] = 0x7E;
        System.arraycopy(v, 0, cmd, 4, v.length);

        System.arraycopy(Net.short2byte(Net.h2l_short(CalmetoCollector.crc(cmd, 0, cmd.length - 2))), 0, cmd, cmd.length - 2, 2);

        return cmd;
    }

    /**
     * Register 0x017F = 383, read back at 384 - 1.
     */
    private byte[] ctrl_figure_pattern(String pn, byte sa, String id, byte[] v)
    {
        byte[] cmd = new byte[7 + v.length - 1];

        cmd[0] = sa;
        cmd[1] = 0x06;
        cmd[2] = 0x01;
        cmd[3] = 0x7F;
        System.arraycopy(v, 0, cmd, 4, v.length);

        System.arraycopy(Net.short2byte(Net.h2l_short(CalmetoCollector.crc(cmd, 0, cmd.length - 2))), 0, cmd, cmd.length - 2, 2);

        return cmd;
    }

    /**
     * Uses the same ids as fieldCtrl but builds a function 0x03 request for one register; an
     * unmatched id or a null builder result both log an error and return null.
     */
    @Override
    public byte[] ctrlRead(String pn, byte sa, String id)
    {
        byte[] cmd = null;

        if ("bdc_mode".equals(id))
        {
            cmd = ctrl_field_read_bdc_mode(pn, sa, id);
        }
        else if ("bdc_voltage".equals(id))
        {
            cmd = ctrl_field_read_bdc_voltage(pn, sa, id);
        }
        else if ("max_recharge_voltage".equals(id))
        {
            cmd = ctrl_field_read_max_recharge_voltage(pn, sa, id);
        }
        else if ("min_recharge_voltage".equals(id))
        {
            cmd = ctrl_field_read_min_recharge_voltage(pn, sa, id);
        }
        else if ("max_recharge_current".equals(id))
        {
            cmd = ctrl_field_read_max_recharge_current(pn, sa, id);
        }
        else if ("max_no_recharge_current".equals(id))
        {
            cmd = ctrl_field_read_max_no_recharge_current(pn, sa, id);
        }
        else if ("max_recharge_temperature".equals(id))
        {
            cmd = ctrl_field_read_max_recharge_temperature(pn, sa, id);
        }
        else if ("min_recharge_temperature".equals(id))
        {
            cmd = ctrl_field_read_min_recharge_temperature(pn, sa, id);
        }
        else if ("bdc_no_recharge".equals(id))
        {
            cmd = ctrl_field_read_bdc_no_recharge(pn, sa, id);
        }
        else if ("factory_data_reset".equals(id))
        {
            cmd = ctrl_field_read_factory_data_reset(pn, sa, id);
        }
        else if ("voltage_mode_configuration".equals(id))
        {
            cmd = ctrl_field_read_voltage_mode_configuration(pn, sa, id);
        }
        else if ("heat_opening_threshold".equals(id))
        {
            cmd = ctrl_field_read_heat_opening_threshold(pn, sa, id);
        }
        else if ("figure_pattern".equals(id))
        {
            cmd = ctrl_field_read_figure_pattern(pn, sa, id);
        }
        else
        {
            if (Log.isError()) Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, sa, id);
            return null;
        }

        if (null != cmd)
        {
            if (Log.isDebug()) Log.debug("pn: %s, devaddr: %d, id: %s", pn, sa, id);

            return cmd;
        }
        else
        {
            if (Log.isError()) Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, sa, id);
            return null;
        }
    }

    /**
     * Register numbers are written 1-based and reduced by one to the zero-based wire address: 343
     * - 1 = 342 = 0x0156, the register ctrl_bdc_mode writes.
     */
    private byte[] ctrl_field_read_bdc_mode(String pn, byte sa, String id)
    {
        return new ModBusReq(sa, ModBusReq.T_03_READ_HOLDING_REGISTER, 343 - 1, 1).bytes();
    }

    /**
     * 344 - 1 = 343 = 0x0157, the register ctrl_bdc_voltage writes.
     */
    private byte[] ctrl_field_read_bdc_voltage(String pn, byte sa, String id)
    {
        return new ModBusReq(sa, ModBusReq.T_03_READ_HOLDING_REGISTER, 344 - 1, 1).bytes();
    }

    /**
     * 351 - 1 = 350 = 0x015E.
     */
    private byte[] ctrl_field_read_max_recharge_voltage(String pn, byte sa, String id)
    {
        return new ModBusReq(sa, ModBusReq.T_03_READ_HOLDING_REGISTER, 351 - 1, 1).bytes();
    }

    /**
     * 352 - 1 = 351 = 0x015F.
     */
    private byte[] ctrl_field_read_min_recharge_voltage(String pn, byte sa, String id)
    {
        return new ModBusReq(sa, ModBusReq.T_03_READ_HOLDING_REGISTER, 352 - 1, 1).bytes();
    }

    /**
     * 353 - 1 = 352 = 0x0160.
     */
    private byte[] ctrl_field_read_max_recharge_current(String pn, byte sa, String id)
    {
        return new ModBusReq(sa, ModBusReq.T_03_READ_HOLDING_REGISTER, 353 - 1, 1).bytes();
    }

    /**
     * 354 - 1 = 353 = 0x0161.
     */
    private byte[] ctrl_field_read_max_no_recharge_current(String pn, byte sa, String id)
    {
        return new ModBusReq(sa, ModBusReq.T_03_READ_HOLDING_REGISTER, 354 - 1, 1).bytes();
    }

    /**
     * 355 - 1 = 354 = 0x0162.
     */
    private byte[] ctrl_field_read_max_recharge_temperature(String pn, byte sa, String id)
    {
        return new ModBusReq(sa, ModBusReq.T_03_READ_HOLDING_REGISTER, 355 - 1, 1).bytes();
    }

    /**
     * 356 - 1 = 355 = 0x0163.
     */
    private byte[] ctrl_field_read_min_recharge_temperature(String pn, byte sa, String id)
    {
        return new ModBusReq(sa, ModBusReq.T_03_READ_HOLDING_REGISTER, 356 - 1, 1).bytes();
    }

    /**
     * 357 - 1 = 356 = 0x0164.
     */
    private byte[] ctrl_field_read_bdc_no_recharge(String pn, byte sa, String id)
    {
        return new ModBusReq(sa, ModBusReq.T_03_READ_HOLDING_REGISTER, 357 - 1, 1).bytes();
    }

    /**
     * 361 - 1 = 360 = 0x0168, matching ctrl_factory_data_reset.
     */
    private byte[] ctrl_field_read_factory_data_reset(String pn, byte sa, String id)
    {
        return new ModBusReq(sa, ModBusReq.T_03_READ_HOLDING_REGISTER, 361 - 1, 1).bytes();
    }

    /**
     * 378 - 1 = 377 = 0x0179.
     */
    private byte[] ctrl_field_read_voltage_mode_configuration(String pn, byte sa, String id)
    {
        return new ModBusReq(sa, ModBusReq.T_03_READ_HOLDING_REGISTER, 378 - 1, 1).bytes();
    }

    /**
     * 383 - 1 = 382 = 0x017E.
     */
    private byte[] ctrl_field_read_heat_opening_threshold(String pn, byte sa, String id)
    {
        return new ModBusReq(sa, ModBusReq.T_03_READ_HOLDING_REGISTER, 383 - 1, 1).bytes();
    }

    /**
     * 384 - 1 = 383 = 0x017F, the last register in the write map.
     */
    private byte[] ctrl_field_read_figure_pattern(String pn, byte sa, String id)
    {
        return new ModBusReq(sa, ModBusReq.T_03_READ_HOLDING_REGISTER, 384 - 1, 1).bytes();
    }
}

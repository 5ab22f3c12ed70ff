/*
 * Polls a device whose replies carry 0x1B escape pairs, which transMeaning undoes. datFetchCmds
 * builds a version query and a data query addressed to modbusAddress. checkFormat4Segment takes
 * each reply under its segment index (0 version, 1 data), unescapes it, checks its length and CRC,
 * and test-parses the payload. format unescapes both raw replies again and joins their payloads.
 * parse hands the joined 72 bytes to DevDataUrtu02C2ModbusAfore01.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Crypto;
import misc.Log;
import misc.Net;

/**
 * 设备类型
 * Modbus-Afore-0.1
 * v0.1
 */
public class DevUrtu02C2ModbusAfore01 extends DevUrtu {

    public static final int VER_LEN = 12;// 0-5
    public static final int DAT_LEN = 60;// 0-29
    /**
     * In an unescaped frame, six bytes precede the payload, then come two CRC bytes and the 0x03
     * end byte, so payloads start at PREFIX_SUFFIX - 3 = 6.
     */
    public static final int PREFIX_SUFFIX = 9;

    @Override
    public ArrayList<byte[]> datFetchCmds(String pn, byte modbusAddress) {
        ArrayList<byte[]> cmds = new ArrayList<>();

        // The two queries differ only in byte 5 (0x01 here, 0x10 for data). Bytes 6 and 7 are left
        // zero for fillCrc to fill.
        byte[] verReq = new byte[9];
        verReq[0] = 0x02;
        verReq[2] = modbusAddress;
        verReq[4] = 0x01;
        verReq[5] = 0x01;
        verReq[8] = 0x03;
        fillCrc(verReq);
        if (Log.isDebug()) {
            Log.debug("queryCfg pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(verReq));
        }
        cmds.add(verReq);

        byte[] datReq = new byte[9];
        datReq[0] = 0x02;
        datReq[2] = modbusAddress;
        datReq[4] = 0x01;
        datReq[5] = 0x10;
        datReq[8] = 0x03;
        fillCrc(datReq);
        if (Log.isDebug()) {
            Log.debug("queryCfg pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(datReq));
        }
        cmds.add(datReq);

        return cmds;
    }

    @Override
    public boolean checkFormat4Segment(String pn, int segment, byte[] dat) {
        // empty
        if (dat == null || dat.length <= PREFIX_SUFFIX) {
            if (Log.isDebug()) {
                Log.debug("Return data is empty, pn: %s", pn);
            }
            return false;
        }

        // undo 1B escaping
        dat = transMeaning(dat);

        //check format
        if (segment == 0) {
            // An unescaped version reply must be 12 + 9 = 21 bytes, with its payload at bytes 6 to
            // 17.
            if (dat.length != VER_LEN + PREFIX_SUFFIX) {
                if (Log.isDebug()) {
                    Log.debug("length not match, pn: %s, seg: %d, dat(%d): %s", pn, segment, dat.length, Net.byte2HexStrSpace(dat));
                }
                return false;
            }

            //check crc
            if (!checkCrc(dat)) {
                if (Log.isDebug()) {
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                }
                return false;
            }

            if (parseVer(dat, PREFIX_SUFFIX - 3, VER_LEN) == null) {
                return false;
            }
        } else if (segment == 1) {
            // An unescaped data reply must be 60 + 9 = 69 bytes, with its payload at bytes 6 to
            // 65.
            if (dat.length != DAT_LEN + PREFIX_SUFFIX) {
                if (Log.isDebug()) {
                    Log.debug("length not match, pn: %s, seg: %d, dat(%d): %s", pn, segment, dat.length, Net.byte2HexStrSpace(dat));
                }
                return false;
            }

            //check crc
            if (!checkCrc(dat)) {
                if (Log.isDebug()) {
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                }
                return false;
            }

            if (parseDat(dat, PREFIX_SUFFIX - 3, DAT_LEN) == null) {
                return false;
            }
        } else {
            return false;
        }

        return true;
    }

    @Override
    public byte[] format(ArrayList<byte[]> dats) {
        byte[] a = transMeaning(dats.get(0));
        byte[] b = transMeaning(dats.get(1));
        // With replies of 21 and 69 unescaped bytes, this allocates 21 + 69 - 18 = 72 bytes, with
        // the version payload first.
        byte[] all = new byte[a.length + b.length - PREFIX_SUFFIX * 2];
        System.arraycopy(a, PREFIX_SUFFIX - 3, all, 0, VER_LEN);
        System.arraycopy(b, PREFIX_SUFFIX - 3, all, VER_LEN, DAT_LEN);
        return all;
    }

    @Override
    public DevData parse(byte[] urtuData) {
        if (urtuData.length != VER_LEN + DAT_LEN) {
            return null;
        }

        DevDataUrtu02C2ModbusAfore01 devData = new DevDataUrtu02C2ModbusAfore01(this, urtuData);
        if (!devData.parseUrtuSegments(urtuData)) {
            return null;
        }

        return devData;
    }

    /**
     * 1B特殊处理
     */
    public final static byte[] transMeaning(byte[] a) {
        // Drops the first and last byte, edits the rest as a spaced hex string, then puts 02 and
        // 03 back around it; for example, 02 11 1B E7 22 03 becomes 02 11 02 22 03.
        byte[] b = new byte[a.length - 2];
        System.arraycopy(a, 1, b, 0, a.length - 2);
        String s = Net.byte2HexStrSpace(b);
        // The 1B 00 replacement runs last, so a 1B it produces is never read as the start of a 1B
        // E7 or 1B E8 pair: 1B 00 E7 ends as 1B E7, not 02.
        s = "02 " + s.replace("1B E7", "02").replace("1B E8", "03").replace("1B 00", "1B") + " 03";
        return Net.hex2bytesSpace(s);
    }

    /**
     * fill crc
     */
    public final void fillCrc(byte[] a) {
        // The CRC runs from offset 1 up to length-3, so for a 9-byte frame it covers bytes 1
        // to 5 and is written to bytes 6 and 7.
        System.arraycopy(Net.short2byte(Crypto.crc16(a, 1, a.length - 3)), 0, a, a.length - 3, 2);
    }

    /**
     * check crc
     */
    public final boolean checkCrc(byte[] a) {
        // Reads the stored CRC from the two bytes before the end byte and recomputes it over the
        // range fillCrc uses, so the frame must already be unescaped.
        return Net.byte2short(a, a.length - 3) == Crypto.crc16(a, 1, a.length - 3);
    }

    /**
     * 版本信息
     */
    private final UrtuSegmentVal parseVer(byte[] data, int start, int len) {
        byte[] cfg = new byte[len];
        System.arraycopy(data, start, cfg, 0, len);
        if (len != VER_LEN) {
            return null;
        }
        return parseUrtuSegment(0, cfg);
    }

    /**
     * 设备数据
     */
    private final UrtuSegmentVal parseDat(byte[] data, int start, int len) {
        byte[] dat = new byte[len];
        System.arraycopy(data, start, dat, 0, len);
        if (len != DAT_LEN) {
            return null;
        }
        return parseUrtuSegment(1, dat);
    }
}

/*
 * Polls a device with a configuration query and a data query and joins the two reply payloads into
 * one 192-byte record. checkFormat4Segment takes each reply under its segment index (0
 * configuration, 1 data), checks its exact length and additive checksum, and test-parses the
 * payload. format strips the framing from each reply and concatenates the payloads, and parse
 * hands the result to DevDataUrtu02E4AforeSingle.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Log;
import misc.Net;

/**
 * 设备类型
 * Afore Single
 */
public class DevUrtu02E4AforeSingle extends DevUrtu {

    private final static int CFG_LEN = 86;// 0-42
    private final static int DAT_LEN = 106;// 0-52

    /**
     * Nine header bytes precede each payload and two checksum bytes follow it, so payloads start
     * at PREFIX_SUFFIX - 2 = 9.
     */
    private static final int PREFIX_SUFFIX = 11;

    @Override
    public ArrayList<byte[]> datFetchCmds(String pn, byte modbusAddress) {
        ArrayList<byte[]> cmds = new ArrayList<>();

        // S0
        byte[] queryCfg = new byte[11];
        // modbusAddress goes in byte 5 and 0x03 in byte 7; the data query differs only by 0x10 in
        // byte 7.
        queryCfg[0] = (byte) 0x3A;
        queryCfg[1] = (byte) 0x3A;
        queryCfg[2] = (byte) 0x01;
        queryCfg[5] = modbusAddress;
        queryCfg[6] = (byte) 0x11;
        queryCfg[7] = (byte) 0x03;
        int crc = 0;
        // The checksum sums Net.byte2int over bytes 0 to 8, is cast to short and goes into bytes 9
        // and 10, so it is taken only after the header is filled.
        for (int i = 0; i < PREFIX_SUFFIX - 2; i++) {
            crc += Net.byte2int(queryCfg[i]);
        }
        System.arraycopy(Net.short2byte((short) crc), 0, queryCfg, PREFIX_SUFFIX - 2, 2);
        cmds.add(queryCfg);

        if (Log.isDebug()) {
            Log.debug("queryCfg pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(queryCfg));
        }

        // S1
        byte[] queryData = new byte[11];
        queryData[0] = (byte) 0x3A;
        queryData[1] = (byte) 0x3A;
        queryData[2] = (byte) 0x01;
        queryData[5] = modbusAddress;
        queryData[6] = (byte) 0x11;
        queryData[7] = (byte) 0x10;
        int crc1 = 0;
        // The sum restarts from zero in crc1; adding onto crc would fold the first frame's bytes
        // into this checksum.
        for (int i = 0; i < PREFIX_SUFFIX - 2; i++) {
            crc1 += Net.byte2int(queryData[i]);
        }
        System.arraycopy(Net.short2byte((short) crc1), 0, queryData, PREFIX_SUFFIX - 2, 2);
        cmds.add(queryData);

        if (Log.isDebug()) {
            Log.debug("queryData pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(queryData));
        }

        return cmds;
    }

    @Override
    public final boolean checkFormat4Segment(String pn, int segment, byte[] data) {
        //check format
        if (segment == 0) {
            // A configuration reply must be 86 + 11 = 97 bytes, with its payload at bytes 9 to 94.
            if (data.length != CFG_LEN + PREFIX_SUFFIX) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", pn, CFG_LEN + PREFIX_SUFFIX, data.length);
                }
                return false;
            }

            //check crc
            if (!checkCrc(data)) {
                if (Log.isDebug()) {
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(data));
                }
                return false;
            }

            // The reply is also rejected when the base segment parser returns null for its
            // payload.
            if (parseCfg(data, PREFIX_SUFFIX - 2, CFG_LEN) == null) {
                return false;
            }
        } else if (segment == 1) {
            // A data reply must be 106 + 11 = 117 bytes, with its payload at bytes 9 to 114.
            if (data.length != DAT_LEN + PREFIX_SUFFIX) {
                if (Log.isDebug()) {
                    Log.debug("dat segment length not match, pn: %s, need: %d, recv: %d", pn, DAT_LEN + PREFIX_SUFFIX, data.length);
                }
                return false;
            }

            //check crc
            if (!checkCrc(data)) {
                if (Log.isDebug()) {
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(data));
                }
                return false;
            }

            if (parseDat(data, PREFIX_SUFFIX - 2, DAT_LEN) == null) {
                return false;
            }
        } else {
            return false;
        }

        return true;
    }

    @Override
    public final byte[] format(ArrayList<byte[]> dats) {
        // For the accepted replies of 97 and 117 bytes, this is 97 + 117 - 22 = 192 bytes. The
        // configuration payload fills 0 to 85 and the data payload 86 to 191, so dats must be in
        // segment order.
        int len = dats.get(0).length + dats.get(1).length - PREFIX_SUFFIX * 2;
        byte[] dat = new byte[len];
        System.arraycopy(dats.get(0), PREFIX_SUFFIX - 2, dat, 0, CFG_LEN);
        System.arraycopy(dats.get(1), PREFIX_SUFFIX - 2, dat, CFG_LEN, DAT_LEN);
        return dat;
    }

    @Override
    public final DevData parse(byte[] dat) {
        if (dat.length != CFG_LEN + DAT_LEN) {
            return null;
        }

        DevDataUrtu02E4AforeSingle devData = new DevDataUrtu02E4AforeSingle(this, dat);
        if (!devData.parseUrtuSegments(dat)) {
            return null;
        }

        return devData;
    }

    /**
     * 设备配置
     */
    private final UrtuSegmentVal parseCfg(byte[] data, int start, int len) {
        byte[] dat = new byte[len];
        System.arraycopy(data, start, dat, 0, len);
        if (len != CFG_LEN) {
            return null;
        }
        return parseUrtuSegment(0, dat);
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

    /**
     * check crc
     */
    private final boolean checkCrc(byte[] a) {
        // Sums Net.byte2int over all bytes but the last two and compares the total with the stored
        // value, read through Net.byte2short and Net.short2int.
        int crc = 0;
        for (int i = 0; i < a.length - 2; i++) {
            crc += Net.byte2int(a[i]);
        }
        return crc == Net.short2int(Net.byte2short(a, a.length - 2));
    }
}

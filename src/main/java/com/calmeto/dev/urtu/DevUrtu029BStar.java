/*
 * Polls a device through two request/reply exchanges and turns the replies into one record.
 * datFetchCmds builds a configuration query and a data query. checkFormat4Segment checks each
 * reply under its segment index, 0 for configuration and 1 for data. format strips the framing and
 * joins the two payloads, and parse hands the result to DevDataUrtu029BStar. Every frame, sent or
 * received, ends in the two-byte additive checksum computed by crc.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Log;
import misc.Net;

/**
 * 设备类型
 * HW-029B-Star-V3.0
 */
public class DevUrtu029BStar extends DevUrtu {

    private static final int CFG_LEN = 42;// 21寄存器
    private static final int DAT_LEN = 40;// 20寄存器
    /**
     * Nine header bytes come before each payload and two checksum bytes follow it, so payloads
     * start at PREFIX_SUFFIX - 2 = 9.
     */
    private static final int PREFIX_SUFFIX = 11;

    @Override
    public ArrayList<byte[]> datFetchCmds(String pn, byte modbusAddress) {
        ArrayList<byte[]> cmds = new ArrayList<>();

        // Header bytes not set below stay zero. Byte 7 (0x03 here, 0x02 in the data query) is the
        // only difference between the two frames. Neither frame carries modbusAddress, and pn is
        // used only for logging.
        byte[] queryCfg = new byte[11];
        queryCfg[0] = (byte) 0x55;
        queryCfg[1] = (byte) 0xAA;
        queryCfg[6] = (byte) 0x01;
        queryCfg[7] = (byte) 0x03;
        // The checksum covers bytes 0 to 8 and goes into bytes 9 and 10, so it must be taken after
        // every header byte is set.
        System.arraycopy(Net.short2byte(crc(queryCfg)), 0, queryCfg, PREFIX_SUFFIX - 2, 2);
        cmds.add(queryCfg);

        if (Log.isDebug()) {
            Log.debug("queryCfg pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(queryCfg));
        }

        byte[] queryData = new byte[11];
        queryData[0] = (byte) 0x55;
        queryData[1] = (byte) 0xAA;
        queryData[6] = (byte) 0x01;
        queryData[7] = (byte) 0x02;
        System.arraycopy(Net.short2byte(crc(queryData)), 0, queryData, PREFIX_SUFFIX - 2, 2);
        cmds.add(queryData);

        if (Log.isDebug()) {
            Log.debug("queryDat pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(queryData));
        }

        return cmds;
    }

    @Override
    public boolean checkFormat4Segment(String pn, int segment, byte[] data) {
        //check format
        if (segment == 0) {
            // A configuration reply must be exactly 42 + 11 = 53 bytes, with its payload at bytes
            // 9 to 50.
            if (data.length != CFG_LEN + PREFIX_SUFFIX) {
                if (Log.isDebug()) {
                    Log.debug("sn segment length not match, pn: %s, need: %d, recv: %d, dat: %s", pn, CFG_LEN + PREFIX_SUFFIX, data.length, Net.byte2HexStrSpace(data));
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

            // Length and checksum are not enough: a null from the base segment parser also rejects
            // the reply.
            if (parseCfg(data, PREFIX_SUFFIX - 2, CFG_LEN) == null) {
                return false;
            }
        } else if (segment == 1) {
            // A data reply must be exactly 40 + 11 = 51 bytes, with its payload at bytes 9 to 48.
            if (data.length != DAT_LEN + PREFIX_SUFFIX) {
                if (Log.isDebug()) {
                    Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d, dat: %s", pn, DAT_LEN + PREFIX_SUFFIX, data.length, Net.byte2HexStrSpace(data));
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
    public byte[] format(ArrayList<byte[]> dats) {
        // Expects the two accepted replies in segment order. The result is the 42 configuration
        // bytes followed by the 40 data bytes, 82 in all, which is the only length parse accepts.
        byte[] a = dats.get(0);
        byte[] b = dats.get(1);
        byte[] all = new byte[a.length + b.length - PREFIX_SUFFIX * 2];
        System.arraycopy(a, PREFIX_SUFFIX - 2, all, 0, CFG_LEN);
        System.arraycopy(b, PREFIX_SUFFIX - 2, all, CFG_LEN, DAT_LEN);
        return all;
    }

    @Override
    public DevData parse(byte[] urtuData) {
        if (urtuData.length != CFG_LEN + DAT_LEN) {
            return null;
        }

        DevDataUrtu029BStar devData = new DevDataUrtu029BStar(this, urtuData);
        if (!devData.parseUrtuSegments(urtuData)) {
            return null;
        }

        return devData;
    }

    /**
     * 设备配置
     */
    private final UrtuSegmentVal parseCfg(byte[] data, int start, int len) {
        // Copies len bytes from start and hands them to the inherited parser as segment 0. Any len
        // other than CFG_LEN yields null.
        byte[] cfg = new byte[len];
        System.arraycopy(data, start, cfg, 0, len);
        if (len != CFG_LEN) {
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

    /**
     * check crc
     */
    public final static boolean checkCrc(byte[] a) {
        return crc(a) == Net.byte2short(a, a.length - 2);
    }

    public final static short crc(byte[] val) {
        // Adds Net.byte2int of every byte except the last two, then keeps the low 16 bits; for
        // example, a total of 0x10005 becomes 0x0005. Because the checksum positions are skipped,
        // the same routine builds a frame and checks one.
        int result = 0;
        for (int i = 0; i < val.length - 2; i++) {
            result += Net.byte2int(val[i]);
        }
        result = result & 0xFFFF;
        return (short) result;
    }
}

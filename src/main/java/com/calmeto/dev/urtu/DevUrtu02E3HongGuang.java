/*
 * Polls a device that first reports which registers it sends and then their values, and rebuilds a
 * fixed 114-byte register image from the pair. The segment 0 reply carries a variable-length
 * register list, and the segment 1 reply a fixed block of values. checkFormat4Segment checks only
 * the length and additive checksum of each. format pairs the i-th register number with the i-th
 * two-byte value and writes it at offset register*2. parse hands the image to
 * DevDataUrtu02E3HongGuang.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Log;
import misc.Net;

/**
 * 设备类型
 * Hong-Guang
 */
public class DevUrtu02E3HongGuang extends DevUrtu {

    /**
     * Size of the register image: two bytes for each register number from 0 to 56.
     */
    private static final int DAT_LEN = 114;

    @Override
    public ArrayList<byte[]> datFetchCmds(String pn, byte modbusAddress) {
        ArrayList<byte[]> cmds = new ArrayList<>();

        // S0
        byte[] queryDev = new byte[11];
        // The two queries differ only in byte 7, which is zero for the register list and 0x02 for
        // the values. Byte 5 carries modbusAddress.
        queryDev[0] = (byte) 0x55;
        queryDev[1] = (byte) 0xAA;
        queryDev[5] = modbusAddress;
        queryDev[6] = (byte) 0x01;
        fillCrc(queryDev);
        cmds.add(queryDev);

        if (Log.isDebug()) {
            Log.debug("seg0 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(queryDev));
        }

        // S1
        byte[] queryDat = new byte[11];
        queryDat[0] = (byte) 0x55;
        queryDat[1] = (byte) 0xAA;
        queryDat[5] = modbusAddress;
        queryDat[6] = (byte) 0x01;
        queryDat[7] = (byte) 0x02;
        fillCrc(queryDat);
        cmds.add(queryDat);

        if (Log.isDebug()) {
            Log.debug("seg1 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(queryDat));
        }

        return cmds;
    }

    @Override
    public boolean checkFormat4Segment(String pn, int segment, byte[] data) {
        //check format
        if (segment == 0) {
            // A register-list reply needs at least 12 bytes, which leaves room for one register
            // number besides the 11 framing bytes.
            if (data.length < 6 + 1 + 5) {
                if (Log.isDebug()) {
                    Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, segment, Net.byte2HexStrSpace(data));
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
        } else if (segment == 1) {
            // The value reply is fixed at 51 bytes: 9 header bytes, 40 value bytes and 2 checksum
            // bytes.
            if (data.length != 51) {
                if (Log.isDebug()) {
                    Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, segment, Net.byte2HexStrSpace(data));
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
        } else {
            return false;
        }

        return true;
    }

    @Override
    public byte[] format(ArrayList<byte[]> dats) {
        // 寄存器
        int len = dats.get(0).length - 11;
        // One register number per byte, taken from after the 9-byte header of the first reply up
        // to its two checksum bytes.
        byte[] reg = new byte[len];
        for (int i = 0; i < len; i++) {
            reg[i] = dats.get(0)[i + 6 + 3];
        }
        if (Log.isDebug()) {
            Log.debug("got the register list: %s", Net.byte2HexStrSpace(reg));
        }

        // 寄存器数值
        if (len != (dats.get(1).length - 11) / 2) {
            // Reached when the register count differs from the number of two-byte values. With the
            // fixed 51-byte value reply, (51 - 11) / 2 = 20, so only a 31-byte list reply passes.
            if (Log.isWarn()) {
                Log.warn("register values not math with register list, reg(%d): %s, regv(%d): %s", len, Net.byte2HexStrSpace(dats.get(0)), (dats.get(1).length - 11) / 2, Net.byte2HexStrSpace(dats.get(1)));
            }
            return null;
        }
        int vlen = len * 2;
        byte[] regVal = new byte[vlen];
        // Values start at the same offset 9 as the list, and value i occupies bytes 9 + 2i and 10
        // + 2i.
        System.arraycopy(dats.get(1), 6 + 3, regVal, 0, vlen);

        // 组包
        byte[] dat = new byte[DAT_LEN];

        // 数据填充
        return fillRegVal(reg, regVal, dat) ? dat : null;
    }

    // 按寄存器号把数值填入对应位置
    private final boolean fillRegVal(byte[] reg, byte[] dat, byte[] fill) {
        // Positions of unlisted registers stay zero, and a register listed twice keeps the later
        // value. For example, register 0x05 with value bytes 12 34 puts 12 at offset 10 and 34 at
        // offset 11.
        for (int i = 0; i < reg.length; i++) {
            int idx = Net.byte2int(reg[i]) * 2;
            // idx + 1 must fit in fill, so with 114 bytes the highest accepted register is 56 (idx
            // 112). Register 57 gives idx 114 and aborts the fill, so format returns null.
            if (idx >= fill.length - 1) {
                if (Log.isError()) {
                    Log.error("register list error, indx: %d, dat.len: %d, reg: %s, regv: %s", idx, fill.length, Net.byte2HexStrSpace(reg), Net.byte2HexStrSpace(dat));
                }
                return false;
            }
            fill[idx] = dat[i * 2];
            fill[idx + 1] = dat[i * 2 + 1];
        }
        return true;
    }

    @Override
    public DevData parse(byte[] dat) {
        // Only the 114-byte image from format is accepted.
        if (dat.length != DAT_LEN) {
            return null;
        }

        DevDataUrtu02E3HongGuang devData = new DevDataUrtu02E3HongGuang(this, dat);
        if (!devData.parseUrtuSegments(dat)) {
            return null;
        }

        return devData;
    }

    /**
     * fill crc
     */
    public final static void fillCrc(byte[] a) {
        // Sums bytes 0 to length-3 through Net.byte2int and stores the low 16 bits in the last two
        // bytes, so it must run once the header is complete.
        int crc = 0;
        for (int i = 0; i < a.length - 2; i++) {
            crc += Net.byte2int(a[i]);
        }
        System.arraycopy(Net.short2byte((short) crc), 0, a, a.length - 2, 2);
    }

    /**
     * check crc
     */
    public final static boolean checkCrc(byte[] a) {
        // Recomputes the fillCrc sum and compares it with the stored value, read through
        // Net.byte2short and widened by Net.short2int.
        int crc = 0;
        for (int i = 0; i < a.length - 2; i++) {
            crc += Net.byte2int(a[i]);
        }
        return crc == Net.short2int(Net.byte2short(a, a.length - 2));
    }
}

/*
 * Polls a device over Modbus in eleven reads, checks each reply, and packs the replies into one
 * 192-byte record for decoding. datFetchCmds builds the requests in a fixed order. The caller's
 * segment index for each reply must follow that order, because checkFormat4Segment takes the
 * expected length and the segment number from it. Each accepted reply is also decoded on its own
 * through the inherited parseUrtuSegment. format then drops the 3-byte header and 2-byte CRC from
 * each reply and packs the payloads back to back, and parse hands the packed bytes to
 * DevDataUrtu02FCModbusJxznet.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;
import com.calmeto.modbus.CalmetoCollector;
import com.calmeto.modbus.ModBusReq;

import java.util.ArrayList;

import misc.Log;
import misc.Net;

public class DevUrtu1215kehua_04 extends DevUrtu {
    /**
     * Bytes per 16-bit Modbus register; each DATn_LEN is this times the register count requested
     * for that segment.
     */
    private static final int DATA_LEN = 2;
    /**
     * Payload of segment 0: the first request reads 0x30 = 48 discrete inputs with function 0x02,
     * which Modbus packs 8 per byte, giving 48 / 8 = 6 bytes.
     */
    private static final int CFG_LEN = 6;
    /**
     * Used for segment 1 and again for segment 10, since both requests read a single register.
     */
    private static final int DAT1_LEN = DATA_LEN * 1;       // 2
    private static final int DAT2_LEN = DATA_LEN * 3;       // 6
    private static final int DAT3_LEN = DATA_LEN * 13;      // 26
    private static final int DAT4_LEN = DATA_LEN * 10;      // 20
    private static final int DAT5_LEN = DATA_LEN * 25;      // 50
    private static final int DAT6_LEN = DATA_LEN * 4;       // 8
    /**
     * Segments 7, 8 and 9 each read 0x0C = 12 registers, so all three have 24-byte payloads.
     */
    private static final int DAT7_LEN = DATA_LEN * 12;      // 24
    private static final int DAT8_LEN = DATA_LEN * 12;      // 24
    private static final int DAT9_LEN = DATA_LEN * 12;      // 24

    /**
     * Returns eleven request frames in segment order. Index 0 is the discrete-input read; indexes
     * 1 to 10 are input-register reads (function 0x04) whose register counts match DAT1_LEN to
     * DAT9_LEN, with DAT1_LEN again for index 10. Reordering or inserting a request shifts every
     * segment number used by checkFormat4Segment and every offset in format.
     */
    @Override
    public ArrayList<byte[]> datFetchCmds(String pn, byte devAddr) {
        ArrayList<byte[]> rets = new ArrayList<>();
        byte[] dat;

        dat = new ModBusReq(devAddr, 0x02, 0x09C5, 0x30).bytes();        // 取出 supposition_param_af
        rets.add(dat);
        if (Log.isDebug()) { Log.debug("querySysInfo pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(dat)); }

        dat = new ModBusReq(devAddr, 0x04, 0x1195, 0x01).bytes();         // 取出 run_state
        rets.add(dat);
        if (Log.isDebug()) { Log.debug("queryRuntime pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(dat)); }

        dat = new ModBusReq(devAddr, 0x04, 0x119A, 0x03).bytes();         // 取出 v_mppt1
        rets.add(dat);
        if (Log.isDebug()) { Log.debug("queryRuntime pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(dat)); }

        dat = new ModBusReq(devAddr, 0x04, 0x119F, 0x0D).bytes();         // 取出 v_a
        rets.add(dat);
        if (Log.isDebug()) { Log.debug("queryRuntime pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(dat)); }

        dat = new ModBusReq(devAddr, 0x04, 0x11AE, 0x0A).bytes();        //取出 capacitance_c
        rets.add(dat);
        if (Log.isDebug()) { Log.debug("queryRuntime pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(dat)); }

        dat = new ModBusReq(devAddr, 0x04, 0x11F9, 0x19).bytes();         // 取出v_load_temperature
        rets.add(dat);
        if (Log.isDebug()) { Log.debug("queryRuntime pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(dat)); }

        dat = new ModBusReq(devAddr, 0x04, 0x122B, 0x04).bytes();       // 取出电池电池信息
        rets.add(dat);
        if (Log.isDebug()) { Log.debug("queryRuntime pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(dat)); }

        dat = new ModBusReq(devAddr, 0x04, 0x125D, 0x0C).bytes();       // 取出5个lithium_v_reg信息
        rets.add(dat);
        if (Log.isDebug()) { Log.debug("queryRuntime pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(dat)); }

        dat = new ModBusReq(devAddr, 0x04, 0x127D, 0x0C).bytes();       // 取出5个lithium_in_protection信息
        rets.add(dat);
        if (Log.isDebug()) { Log.debug("queryRuntime pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(dat)); }

        dat = new ModBusReq(devAddr, 0x04, 0x129D, 0x0C).bytes();       // 取出5个lithium_out_protection信息
        rets.add(dat);
        if (Log.isDebug()) { Log.debug("queryRuntime pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(dat)); }

        // Segment 10: one register, so its reply is checked against DAT1_LEN.
        dat = new ModBusReq(devAddr, 0x04, 0x12F2, 0x01).bytes();      // 取出lithium_out_protection1信息
        rets.add(dat);
        if (Log.isDebug()) { Log.debug("queryRuntime pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(dat)); }
        return rets;
    }


    /**
     * Accepts a reply only if it is exactly payload plus 5 bytes long (3-byte
     * address/function/byte-count header and 2-byte CRC), its CRC passes, and the inherited
     * segment decoder returns non-null. Example: segment 3 must be 5 + 26 = 31 bytes.
     */
    @Override
    public final boolean checkFormat4Segment(String pn, int segment, byte[] mb_pdu) {

        if (segment == 0) {
            // Length is checked first, so the CRC check and the copy from offset 3 only see a
            // buffer of the expected size.
            if (mb_pdu.length != 5 + CFG_LEN) {
                if (Log.isDebug()) { Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, segment, Net.byte2HexStrSpace(mb_pdu)); }
                return false;
            }

            if (!CalmetoCollector.checkCrc(mb_pdu)) {
                if (Log.isDebug()) { Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(mb_pdu)); }
                return false;
            }

            // Payload starts at index 3, right after the header.
            if (null != this.parseCfg(mb_pdu, 3, CFG_LEN)) {
                return true;
            }
        } else if (segment == 1) {
            if (mb_pdu.length != 5 + DAT1_LEN) {
                if (Log.isDebug()) { Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, segment, Net.byte2HexStrSpace(mb_pdu)); }
                return false;
            }

            if (!CalmetoCollector.checkCrc(mb_pdu)) {
                if (Log.isDebug()) { Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(mb_pdu)); }
                return false;
            }

            if (null != this.parseDat(mb_pdu, 3, DAT1_LEN, 1)) {
                return true;
            }
        } else if (segment == 2) {
            if (mb_pdu.length != 5 + DAT2_LEN) {
                if (Log.isDebug()) { Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, segment, Net.byte2HexStrSpace(mb_pdu)); }
                return false;
            }

            if (!CalmetoCollector.checkCrc(mb_pdu)) {
                if (Log.isDebug()) { Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(mb_pdu)); }
                return false;
            }

            if (null != this.parseDat(mb_pdu, 3, DAT2_LEN, 2)) {
                return true;
            }
        } else if (segment == 3) {
            if (mb_pdu.length != 5 + DAT3_LEN) {
                if (Log.isDebug()) { Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, segment, Net.byte2HexStrSpace(mb_pdu)); }
                return false;
            }

            if (!CalmetoCollector.checkCrc(mb_pdu)) {
                if (Log.isDebug()) { Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(mb_pdu)); }
                return false;
            }

            if (null != this.parseDat(mb_pdu, 3, DAT3_LEN, 3)) {
                return true;
            }
        } else if (segment == 4) {
            if (mb_pdu.length != 5 + DAT4_LEN) {
                if (Log.isDebug()) { Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, segment, Net.byte2HexStrSpace(mb_pdu)); }
                return false;
            }

            if (!CalmetoCollector.checkCrc(mb_pdu)) {
                if (Log.isDebug()) { Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(mb_pdu)); }
                return false;
            }

            if (null != this.parseDat(mb_pdu, 3, DAT4_LEN, 4)) {
                return true;
            }
        } else if (segment == 5) {
            if (mb_pdu.length != 5 + DAT5_LEN) {
                if (Log.isDebug()) { Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, segment, Net.byte2HexStrSpace(mb_pdu)); }
                return false;
            }

            if (!CalmetoCollector.checkCrc(mb_pdu)) {
                if (Log.isDebug()) { Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(mb_pdu)); }
                return false;
            }

            if (null != this.parseDat(mb_pdu, 3, DAT5_LEN, 5)) {
                return true;
            }
        } else if (segment == 6) {
            if (mb_pdu.length != 5 + DAT6_LEN) {
                if (Log.isDebug()) { Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, segment, Net.byte2HexStrSpace(mb_pdu)); }
                return false;
            }

            if (!CalmetoCollector.checkCrc(mb_pdu)) {
                if (Log.isDebug()) { Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(mb_pdu)); }
                return false;
            }

            if (null != this.parseDat(mb_pdu, 3, DAT6_LEN, 6)) {
                return true;
            }
        } else if (segment == 7) {
            if (mb_pdu.length != 5 + DAT7_LEN) {
                if (Log.isDebug()) { Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, segment, Net.byte2HexStrSpace(mb_pdu)); }
                return false;
            }

            if (!CalmetoCollector.checkCrc(mb_pdu)) {
                if (Log.isDebug()) { Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(mb_pdu)); }
                return false;
            }

            if (null != this.parseDat(mb_pdu, 3, DAT7_LEN, 7)) {
                return true;
            }
        } else if (segment == 8) {
            if (mb_pdu.length != 5 + DAT8_LEN) {
                if (Log.isDebug()) { Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, segment, Net.byte2HexStrSpace(mb_pdu)); }
                return false;
            }

            if (!CalmetoCollector.checkCrc(mb_pdu)) {
                if (Log.isDebug()) { Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(mb_pdu)); }
                return false;
            }

            if (null != this.parseDat(mb_pdu, 3, DAT8_LEN, 8)) {
                return true;
            }
        } else if (segment == 9) {
            if (mb_pdu.length != 5 + DAT9_LEN) {
                if (Log.isDebug()) { Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, segment, Net.byte2HexStrSpace(mb_pdu)); }
                return false;
            }

            if (!CalmetoCollector.checkCrc(mb_pdu)) {
                if (Log.isDebug()) { Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(mb_pdu)); }
                return false;
            }

            if (null != this.parseDat(mb_pdu, 3, DAT9_LEN, 9)) {
                return true;
            }
        } else if (segment == 10) {
            // Segment 10 reuses DAT1_LEN because its request reads one register, but it is decoded
            // as segment 10, not 1.
            if (mb_pdu.length != 5 + DAT1_LEN) {
                if (Log.isDebug()) { Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, segment, Net.byte2HexStrSpace(mb_pdu)); }
                return false;
            }

            if (!CalmetoCollector.checkCrc(mb_pdu)) {
                if (Log.isDebug()) { Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(mb_pdu)); }
                return false;
            }

            if (null != this.parseDat(mb_pdu, 3, DAT1_LEN, 10)) {
                return true;
            }
        }
        // Reached for any segment outside 0 to 10 and whenever the decoder returns null.
        return false;
    }

    /**
     * Expects dataUnits to hold the eleven replies in request order, each already accepted by
     * checkFormat4Segment; fewer than eleven entries throws IndexOutOfBoundsException.
     */
    @Override
    public final byte[] format(ArrayList<byte[]> dataUnits) {
        // Each reply carries 5 framing bytes, so subtracting 5 * 11 leaves the payload total:
        // 6+2+6+26+20+50+8+24+24+24+2 = 192 bytes.
        byte[] dataAll = new byte[dataUnits.get(0).length
                + dataUnits.get(1).length
                + dataUnits.get(2).length
                + dataUnits.get(3).length
                + dataUnits.get(4).length
                + dataUnits.get(5).length
                + dataUnits.get(6).length
                + dataUnits.get(7).length
                + dataUnits.get(8).length
                + dataUnits.get(9).length
                + dataUnits.get(10).length
                - 5 * 11];
        // Destination offsets are running sums of the earlier payload lengths, e.g. 60 + 50 = 110
        // for segment 6; changing any length means shifting every later offset.
        System.arraycopy(dataUnits.get(0),  3, dataAll,     0, CFG_LEN);// 230V 型号
        System.arraycopy(dataUnits.get(1),  3, dataAll,     6, DAT1_LEN);// 取出 2个安全性参数
        System.arraycopy(dataUnits.get(2),  3, dataAll,     8, DAT2_LEN);// 取出基本参数
        System.arraycopy(dataUnits.get(3),  3, dataAll,     14, DAT3_LEN);// 取出四路mppt电量
        System.arraycopy(dataUnits.get(4),  3, dataAll,     40, DAT4_LEN);// 取出a,b,c相电量
        System.arraycopy(dataUnits.get(5),  3, dataAll,     60,  DAT5_LEN);// 取出电容、负载、开关机状态和功率因数
        System.arraycopy(dataUnits.get(6),  3, dataAll,     110,  DAT6_LEN);// 取出电池信息
        System.arraycopy(dataUnits.get(7),  3, dataAll,     118,  DAT7_LEN);//取出5个电池充电电压
        System.arraycopy(dataUnits.get(8),  3, dataAll,     142,  DAT8_LEN);//取出5个电池输入保护
        // Segment 9 fills 166 to 189, so the final 2-byte segment 10 starts at 190 and ends
        // exactly at 192.
        System.arraycopy(dataUnits.get(9),  3, dataAll,     166,  DAT8_LEN);//取出5个电池输出保护1
        System.arraycopy(dataUnits.get(10),  3, dataAll,     190,  DAT1_LEN);//取出电池输出保护电流
        return dataAll;
    }

    /**
     * Accepts only a 192-byte buffer (96 registers), which is what format produces; any other
     * length gives null, and so does a failed parseUrtuSegments on the decoded object.
     */
    @Override
    public final DevData parse(byte[] dataBytes) {
        if (dataBytes.length != DATA_LEN  * 96) {
            return null;
        }

        DevDataUrtu02FCModbusJxznet ret = new DevDataUrtu02FCModbusJxznet(this, dataBytes);

        if (ret.parseUrtuSegments(dataBytes)) {
            return ret;
        }
        return null;
    }

    /**
     * Copies expectedLen bytes from offset into a new array and decodes it as segment 0. The
     * length check runs after the copy, so a wrong expectedLen gives null only if the copy itself
     * succeeds.
     */
    private final UrtuSegmentVal parseCfg(byte[] mb_pdu, int offset, int expectedLen) {
        byte[] data = new byte[expectedLen];
        System.arraycopy(mb_pdu, offset, data, 0, expectedLen);
        if (expectedLen != CFG_LEN) {
            return null;
        }
        return this.parseUrtuSegment(0, data);
    }

    /**
     * Same copy as parseCfg but with no length guard; the segment number is passed through as
     * given, so the caller must pair each length with its own segment.
     */
    private final UrtuSegmentVal parseDat(byte[] mb_pdu, int offset, int expectedLen, int segment) {
        byte[] data = new byte[expectedLen];
        System.arraycopy(mb_pdu, offset, data, 0, expectedLen);
        return this.parseUrtuSegment(segment, data);
    }
}

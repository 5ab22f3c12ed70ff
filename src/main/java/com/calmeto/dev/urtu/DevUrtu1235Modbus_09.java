/*
 * Polls one Modbus device with three function-3 holding-register reads that together cover
 * registers 0 to 124 without gaps, checks each reply and joins the three data blocks into a
 * 250-byte record for DevDataUrtu1235. datFetchCmds emits the reads in segment order 0, 1, 2, and
 * checkFormat4Segment and format use the same numbering, so format expects the accepted replies in
 * that order. checkFormat4Segment only checks: it tests a reply's length and CRC and trial-parses
 * its data, then discards the parsed value. fieldCtrl and ctrlRead map one field name to a
 * register start address and build a single function-0x10 write frame or function-3 read frame for
 * it. Every register they address lies inside the polled range.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;
import com.calmeto.modbus.CalmetoCollector;
import com.calmeto.modbus.ModBusReq;

import java.util.ArrayList;

import misc.Log;
import misc.Net;

/**
 * Replies for this device carry 3 bytes before the data and 4 after it (getheadVal, getCrcVal),
 * which is why every reply length check adds 3 + 4.
 */
public class DevUrtu1235Modbus_09 extends DevUrtu {
    /**
     * Data bytes in segment 0's reply; they also fill offsets 0..39 of the record format builds.
     */
    private static final int SEG0_LEN = 40;
    /**
     * Data bytes in segment 1's reply; they fill record offsets 40..117.
     */
    private static final int SEG1_LEN = 78;
    /**
     * Data bytes in segment 2's reply; they fill record offsets 118..249, the last 132 of 250.
     */
    private static final int SEG2_LEN = 132;

    @Override
    public int getheadVal() {
        // Matches the offset 3 at which checkFormat4Segment and format start reading each reply's
        // data.
        return 3;
    }

    @Override
    public int getCrcVal() {
        // Two of these four trailing bytes are the CRC directly after the data;
        // checkFormat4Segment cuts the last two off before checking the CRC.
        return 4;
    }

    /**
     * The register count for each read is the segment's byte length halved, because each register
     * holds 16 bits, e.g. 40 / 2 = 20 registers for segment 0.
     */
    @Override
    public ArrayList<byte[]> datFetchCmds(String pn, byte devAddr) {
        int tmpReadLen = 0;
        int segAddr = 0;
        ModBusReq req = null;
        byte[] reqByteA = null;
        ArrayList<byte[]> reqList = new ArrayList<>();

        tmpReadLen = SEG0_LEN / 2;
        segAddr = 0;
        req = new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, segAddr, tmpReadLen);
        reqByteA = req.bytes();
        reqList.add(reqByteA);
        if (Log.isDebug()) {
            Log.debug("seg0 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(reqByteA));
        }
        tmpReadLen = SEG1_LEN / 2;
        // 20 is segment 0's start plus its 20 registers, so segment 1 begins right where segment 0
        // ends.
        segAddr = 20;
        req = new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, segAddr, tmpReadLen);
        reqByteA = req.bytes();
        reqList.add(reqByteA);
        if (Log.isDebug()) {
            Log.debug("seg1 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(reqByteA));
        }
        tmpReadLen = SEG2_LEN / 2;
        // 59 = 20 + 39, the first register after segment 1; 59 + 66 = 125 registers polled in all.
        segAddr = 59;
        req = new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, segAddr, tmpReadLen);
        reqByteA = req.bytes();
        reqList.add(reqByteA);
        if (Log.isDebug()) {
            Log.debug("seg2 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(reqByteA));
        }

        return reqList;
    }

    /**
     * A reply passes only if its length, CRC and trial parse all succeed; the parsed value is
     * thrown away, so nothing is stored here.
     */
    @Override
    public boolean checkFormat4Segment(String pn, int seg, byte[] dat) {
        UrtuSegmentVal segVal = null;

        if (0 == seg) {
            // Full frame size for segment 0: 3 header + 40 data + 4 trailing = 47 bytes.
            if (SEG0_LEN + 3 + 4 != dat.length) {
                if (Log.isDebug()) {
                    Log.debug("length not match, pn: %s, seg: %d, dat: %s",
                            pn, seg, Net.byte2HexStrSpace(dat));
                }
                return false;
            }

            // Drops the last 2 bytes, leaving header, data and the CRC right after the data, e.g.
            // a 47-byte frame becomes a 45-byte pdu for checkCrc.
            byte[] pdu = takeOffSegX(dat, dat.length - 2);
            // takeOffSegX always returns a new array, so only the CRC result can fail this test.
            if (null == pdu || !CalmetoCollector.checkCrc(pdu)) {
                if (Log.isDebug()) {
                    Log.debug("pdu crc check error or takeOffSegX have a bug, we will discard it, pn: %s, dat: %s",
                            pn, Net.byte2HexStrSpace(dat));
                }
                return false;
            }

            // Data begins after the 3 header bytes; parseSeg0 copies pdu[3..42] and parses it as
            // segment 0.
            segVal = parseSeg0(pdu, 3, SEG0_LEN);
            if (null == segVal) {
                return false;
            }
            return true;
        } else if (1 == seg) {
            // Segment 1 frame: 3 + 78 + 4 = 85 bytes.
            if (SEG1_LEN + 3 + 4 != dat.length) {
                if (Log.isDebug()) {
                    Log.debug("length not match, pn: %s, seg: %d, dat: %s",
                            pn, seg, Net.byte2HexStrSpace(dat));
                }
                return false;
            }

            byte[] pdu = takeOffSegX(dat, dat.length - 2);
            if (null == pdu || !CalmetoCollector.checkCrc(pdu)) {
                if (Log.isDebug()) {
                    Log.debug("pdu crc check error or takeOffSegX have a bug, we will discard it, pn: %s, dat: %s",
                            pn, Net.byte2HexStrSpace(dat));
                }
                return false;
            }

            // Copies pdu[3..80], the 78 data bytes, for the segment 1 parse.
            segVal = parseSeg1(pdu, 3, SEG1_LEN);
            if (null == segVal) {
                return false;
            }
            return true;
        } else if (2 == seg) {
            // Segment 2 frame: 3 + 132 + 4 = 139 bytes.
            if (SEG2_LEN + 3 + 4 != dat.length) {
                if (Log.isDebug()) {
                    Log.debug("length not match, pn: %s, seg: %d, dat: %s",
                            pn, seg, Net.byte2HexStrSpace(dat));
                }
                return false;
            }

            byte[] pdu = takeOffSegX(dat, dat.length - 2);
            if (null == pdu || !CalmetoCollector.checkCrc(pdu)) {
                if (Log.isDebug()) {
                    Log.debug("pdu crc check error or takeOffSegX have a bug, we will discard it, pn: %s, dat: %s",
                            pn, Net.byte2HexStrSpace(dat));
                }
                return false;
            }
            // Reads from dat instead of pdu; since pdu is dat's first 137 bytes, the 132 data
            // bytes at offset 3 are identical in both.
            segVal = parseSeg2(dat, 3, SEG2_LEN);
            if (null == segVal) {
                return false;
            }
            return true;
        } else {
            // Segment numbers other than 0, 1 and 2 are rejected without a log line.
            return false;
        }
    }

    /**
     * Copies each reply's data, skipping its 3 header bytes, into one record: segment 0 at 0,
     * segment 1 at 40, segment 2 at 118. The list needs at least three replies in segment order
     * that already passed checkFormat4Segment; fewer entries or shorter frames make get or
     * arraycopy throw.
     */
    @Override
    public final byte[] format(ArrayList<byte[]> acceptDats) {
        byte[] ret = new byte[40 + 78 + 132];

        System.arraycopy(acceptDats.get(0), 3, ret, 0, 40);
        System.arraycopy(acceptDats.get(1), 3, ret, 40, 78);
        System.arraycopy(acceptDats.get(2), 3, ret, 40+78, 132);
        return ret;
    }

    /**
     * Accepts only a 250-byte record such as format returns; any other length, or a failed
     * parseUrtuSegments on the new DevDataUrtu1235, yields null rather than a half-filled object.
     */
    @Override
    public final DevData parse(byte[] dat) {
        DevDataUrtu1235 ret = null;

        if (40 + 78 + 132 != dat.length) {
            return null;
        }
        ret = new DevDataUrtu1235(this, dat);
        if (!ret.parseUrtuSegments(dat)) {
            return null;
        }
        return ret;
    }

    /**
     * Copies length bytes from off into a new array and passes them to parseUrtuSegment as segment
     * 0. The 40-byte check fails only when a caller passes a different length, and a source
     * shorter than off + length makes arraycopy throw.
     */
    private final UrtuSegmentVal parseSeg0(byte[] dat, int off, int length) {
        byte[] tmp = new byte[length];
        System.arraycopy(dat, off, tmp, 0, length);
        if (40 != tmp.length) {
            return null;
        }
        return parseUrtuSegment(0, tmp);
    }

    /**
     * Same copy-then-parse steps as parseSeg0, for segment 1 with a required length of 78.
     */
    private final UrtuSegmentVal parseSeg1(byte[] dat, int off, int length) {
        byte[] tmp = new byte[length];
        System.arraycopy(dat, off, tmp, 0, length);
        if (78 != tmp.length) {
            return null;
        }
        return parseUrtuSegment(1, tmp);
    }

    /**
     * Same steps for segment 2, with a required length of SEG2_LEN, 132.
     */
    private final UrtuSegmentVal parseSeg2(byte[] dat, int off, int length) {
        byte[] tmp = new byte[length];
        System.arraycopy(dat, off, tmp, 0, length);
        if (SEG2_LEN != tmp.length) {
            return null;
        }
        return parseUrtuSegment(2, tmp);
    }

    /**
     * Returns a new array holding the first retLen bytes of datX; retLen must not exceed
     * datX.length or arraycopy throws, and the result is never null.
     */
    private final byte[] takeOffSegX(byte[] datX, int retLen) {
        byte[] pdu = new byte[retLen];
        System.arraycopy(datX, 0, pdu, 0, retLen);
        return pdu;
    }

    /**
     * Maps a field name to its start register and builds a function-0x10 write frame carrying
     * param as the register values; the start addresses equal the ones ctrlRead reads. The
     * register count comes from param's length, e.g. a 4-byte param for rating_power_ctr writes
     * registers 16 and 17. An unknown name or a null param leaves cmd null, which is logged as an
     * error and returned.
     */
    @Override
    public byte[] fieldCtrl(String pn, byte devAddr, String localField, byte[] param) {
        byte[] cmd = null;
        if("safety_regulation_ctr".equals(localField)){
            // Register 15 lies in segment 0 (registers 0–19); every later address here, 16 to 55,
            // also falls inside the polled range of 0–124.
            cmd = sendControl10Com(devAddr, 15, param);
        }
        else if("rating_power_ctr".equals(localField)){
            cmd = sendControl10Com(devAddr, 16, param);
        }
        else if("number_of_mppt_channel_and_phase_ctr".equals(localField)){
            cmd = sendControl10Com(devAddr, 18, param);
        }
        else if("initial_power_ctr".equals(localField)){
            cmd = sendControl10Com(devAddr, 20, param);
        }
        else if("self_checking_time_ctr".equals(localField)){
            cmd = sendControl10Com(devAddr, 21, param);
        }
        else if("manufacture_date_ctr".equals(localField)){
            cmd = sendControl10Com(devAddr, 22, param);
        }
        else if("min_threshold_insulation_resistance_ctr".equals(localField)){
            cmd = sendControl10Com(devAddr, 25, param);
        }
        else if("max_threshold_dc_voltage_ctr".equals(localField)){
            cmd = sendControl10Com(devAddr, 26, param);
        }
        else if("max_threshold_grid_voltage_ctr".equals(localField)){
            cmd = sendControl10Com(devAddr, 27, param);
        }
        else if("min_threshold_grid_voltage_ctr".equals(localField)){
            cmd = sendControl10Com(devAddr, 28, param);
        }
        else if("max_threshold_grid_freqecncy_ctr".equals(localField)){
            cmd = sendControl10Com(devAddr, 29, param);
        }
        else if("min_threshold_grid_freqecncy_ctr".equals(localField)){
            cmd = sendControl10Com(devAddr, 30, param);
        }
        else if("max_threshold_grid_current_ctr".equals(localField)){
            cmd = sendControl10Com(devAddr, 31, param);
        }
        else if("max_threshold_inital_voltage_ctr".equals(localField)){
            cmd = sendControl10Com(devAddr, 32, param);
        }
        else if("min_threshold_inital_voltage_ctr".equals(localField)){
            cmd = sendControl10Com(devAddr, 33, param);
        }
        else if("max_threshold_mppt_voltage_ctr".equals(localField)){
            cmd = sendControl10Com(devAddr, 34, param);
        }
        else if("min_threshold_mppt_voltage_ctr".equals(localField)){
            cmd = sendControl10Com(devAddr, 35, param);
        }
        else if("max_threshold_inverter_temperature_ctr".equals(localField)){
            cmd = sendControl10Com(devAddr, 36, param);
        }
        else if("power_factor_tune_ctr".equals(localField)){
            // No field maps to registers 37 and 38; the addresses jump from 36 to 39.
            cmd = sendControl10Com(devAddr, 39, param);
        }
        else if("active_power_factor_tune_ctr".equals(localField)){
            cmd = sendControl10Com(devAddr, 40, param);
        }
        else if("reactive_power_tune_ctr".equals(localField)){
            cmd = sendControl10Com(devAddr, 41, param);
        }
        else if("apparent_power_tune_ctr".equals(localField)){
            cmd = sendControl10Com(devAddr, 42, param);
        }
        else if("on_off_flag_ctr".equals(localField)){
            cmd = sendControl10Com(devAddr, 43, param);
        }
        else if("factory_reset_flag_ctr".equals(localField)){
            cmd = sendControl10Com(devAddr, 44, param);
        }
        else if("self_checking_flag_ctr".equals(localField)){
            cmd = sendControl10Com(devAddr, 45, param);
        }
        else if("anti_islanding_protection_flag_ctr".equals(localField)){
            cmd = sendControl10Com(devAddr, 46, param);
        }
        else if("grid_management_flag_ctr".equals(localField)){
            cmd = sendControl10Com(devAddr, 47, param);
        }
        else if("gfdi_flag_ctr".equals(localField)){
            cmd = sendControl10Com(devAddr, 48, param);
        }
        else if("rcd_flag_ctr".equals(localField)){
            cmd = sendControl10Com(devAddr, 49, param);
        }
        else if("riso_flag_ctr".equals(localField)){
            cmd = sendControl10Com(devAddr, 50, param);
        }
        else if("gfdi_earthing_flag_ctr".equals(localField)){
            cmd = sendControl10Com(devAddr, 51, param);
        }
        else if("pv_curve_flag_ctr".equals(localField)){
            cmd = sendControl10Com(devAddr, 52, param);
        }
        else if("lvrt_flag_ctr".equals(localField)){
            cmd = sendControl10Com(devAddr, 53, param);
        }
        else if("eeprom_inital_flag_ctr".equals(localField)){
            cmd = sendControl10Com(devAddr, 54, param);
        }
        else if("firmware_upgrade_flag_ctr".equals(localField)){
            cmd = sendControl10Com(devAddr, 55, param);
        }
        else if ("system_time".equals(localField)) {
            // Starts at the same register 22 as manufacture_date_ctr, so the two names build the
            // same frame for the same param.
            cmd = sendControl10Com(devAddr, 22, param);
        }
        //无效指令 param = null
        if (null == cmd) {
            // An unknown field name and a null param both reach this branch, so a null return does
            // not tell the caller which one happened.
            if (Log.isError()) {
                Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s",
                        pn, devAddr, localField, Net.byte2HexStrSpace(param));
            }
            return null;
        }
        // Logs the caller's param bytes; the returned frame wraps them in address, function code,
        // register fields and CRC.
        if (Log.isDebug()) {
            Log.debug("pn: %s, devaddr: %d, id: %s, cmd: %s",
                    pn, devAddr, localField, Net.byte2HexStrSpace(param));
        }
        return cmd;
    }

    /**
     * 读取寄存器值
     */
    @Override
    public byte[] ctrlRead(String pn, byte devAddr, String localField) {
        // Builds a function-3 read of the registers behind one field, starting at the address
        // fieldCtrl writes for the same name. Most fields read one register; rating_power_ctr
        // reads two, and manufacture_date_ctr and system_time read three.
        ModBusReq modReq = null;
        byte[] cmd = null;
        if("safety_regulation_ctr".equals(localField)){
            modReq = new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 15, 1);
            cmd = modReq.bytes();
        }
        else if("rating_power_ctr".equals(localField)){
            // Two registers, 16 and 17, which is why the next field starts at 18.
            modReq = new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 16, 2);
            cmd = modReq.bytes();
        }
        else if("number_of_mppt_channel_and_phase_ctr".equals(localField)){
            // Register 19 has no field of its own: this field is one register at 18 and the next
            // starts at 20.
            modReq = new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 18, 1);
            cmd = modReq.bytes();
        }
        else if("initial_power_ctr".equals(localField)){
            modReq = new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 20, 1);
            cmd = modReq.bytes();
        }
        else if("self_checking_time_ctr".equals(localField)){
            modReq = new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 21, 1);
            cmd = modReq.bytes();
        }
        else if("manufacture_date_ctr".equals(localField)){
            // Three registers, 22 to 24; the next field starts at 25.
            modReq = new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 22, 3);
            cmd = modReq.bytes();
        }
        else if("min_threshold_insulation_resistance_ctr".equals(localField)){
            modReq = new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 25, 1);
            cmd = modReq.bytes();
        }
        else if("max_threshold_dc_voltage_ctr".equals(localField)){
            modReq = new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 26, 1);
            cmd = modReq.bytes();
        }
        else if("max_threshold_grid_voltage_ctr".equals(localField)){
            modReq = new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 27, 1);
            cmd = modReq.bytes();
        }
        else if("min_threshold_grid_voltage_ctr".equals(localField)){
            modReq = new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 28, 1);
            cmd = modReq.bytes();
        }
        else if("max_threshold_grid_freqecncy_ctr".equals(localField)){
            modReq = new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 29, 1);
            cmd = modReq.bytes();
        }
        else if("min_threshold_grid_freqecncy_ctr".equals(localField)){
            modReq = new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 30, 1);
            cmd = modReq.bytes();
        }
        else if("max_threshold_grid_current_ctr".equals(localField)){
            modReq = new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 31, 1);
            cmd = modReq.bytes();
        }
        else if("max_threshold_inital_voltage_ctr".equals(localField)){
            modReq = new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 32, 1);
            cmd = modReq.bytes();
        }
        else if("min_threshold_inital_voltage_ctr".equals(localField)){
            modReq = new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 33, 1);
            cmd = modReq.bytes();
        }
        else if("max_threshold_mppt_voltage_ctr".equals(localField)){
            modReq = new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 34, 1);
            cmd = modReq.bytes();
        }
        else if("min_threshold_mppt_voltage_ctr".equals(localField)){
            modReq = new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 35, 1);
            cmd = modReq.bytes();
        }
        else if("max_threshold_inverter_temperature_ctr".equals(localField)){
            modReq = new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 36, 1);
            cmd = modReq.bytes();
        }
        else if("power_factor_tune_ctr".equals(localField)){
            modReq = new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 39, 1);
            cmd = modReq.bytes();
        }
        else if("active_power_factor_tune_ctr".equals(localField)){
            modReq = new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 40, 1);
            cmd = modReq.bytes();
        }
        else if("reactive_power_tune_ctr".equals(localField)){
            modReq = new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 41, 1);
            cmd = modReq.bytes();
        }
        else if("apparent_power_tune_ctr".equals(localField)){
            modReq = new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 42, 1);
            cmd = modReq.bytes();
        }
        else if("on_off_flag_ctr".equals(localField)){
            modReq = new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 43, 1);
            cmd = modReq.bytes();
        }
        else if("factory_reset_flag_ctr".equals(localField)){
            modReq = new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 44, 1);
            cmd = modReq.bytes();
        }
        else if("self_checking_flag_ctr".equals(localField)){
            modReq = new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 45, 1);
            cmd = modReq.bytes();
        }
        else if("anti_islanding_protection_flag_ctr".equals(localField)){
            modReq = new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 46, 1);
            cmd = modReq.bytes();
        }
        else if("grid_management_flag_ctr".equals(localField)){
            modReq = new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 47, 1);
            cmd = modReq.bytes();
        }
        else if("gfdi_flag_ctr".equals(localField)){
            modReq = new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 48, 1);
            cmd = modReq.bytes();
        }
        else if("rcd_flag_ctr".equals(localField)){
            modReq = new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 49, 1);
            cmd = modReq.bytes();
        }
        else if("riso_flag_ctr".equals(localField)){
            modReq = new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 50, 1);
            cmd = modReq.bytes();
        }
        else if("gfdi_earthing_flag_ctr".equals(localField)){
            modReq = new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 51, 1);
            cmd = modReq.bytes();
        }
        else if("pv_curve_flag_ctr".equals(localField)){
            modReq = new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 52, 1);
            cmd = modReq.bytes();
        }
        else if("lvrt_flag_ctr".equals(localField)){
            modReq = new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 53, 1);
            cmd = modReq.bytes();
        }
        else if("eeprom_inital_flag_ctr".equals(localField)){
            modReq = new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 54, 1);
            cmd = modReq.bytes();
        }
        else if("firmware_upgrade_flag_ctr".equals(localField)){
            modReq = new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 55, 1);
            cmd = modReq.bytes();
        }
        else if ("system_time".equals(localField)) {
            // Reads the same 22–24 block as manufacture_date_ctr.
            modReq = new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 22, 3);
            cmd = modReq.bytes();
        }
        //无效指令
        if (null == cmd) {
            // An unrecognised name is the only way to reach this branch.
            if (Log.isError()) {
                Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s",
                        pn, devAddr, localField);
            }
            return null;
        }
        if (Log.isDebug()) {
            Log.debug("pn: %s, devaddr: %d, id: %s",
                    pn, devAddr, localField);
        }
        return cmd;
    }

    /**
     * Lays out a write-multiple-registers frame: device address, function code 0x10, 2-byte start
     * register, 2-byte register count, 1-byte byte count, the payload, then a 2-byte CRC. A null
     * payload returns null after a fault log.
     */
    private byte[] sendControl10Com(byte address, int startAddr, byte[] cmd) {
        if (null == cmd) {
            if (Log.isFault()) {
                Log.fault("%s", "cmd is null");
            }
            return null;
        }
        int ret;
        // Nine fixed bytes plus the payload, e.g. a 2-byte param gives an 11-byte frame.
        byte[] combine = new byte[2 + 2 + 1 + 2 + cmd.length + 2];

        // The payload is taken as whole 16-bit registers, e.g. 4 bytes give 2 registers.
        int tmpRegCnt = cmd.length / 2;

        combine[0] = address;   //message address
        combine[1] = 0x10;      //function code
        combine[2] = Net.short2byte((short)startAddr)[0];   //2-bytes reg address
        combine[3] = Net.short2byte((short)startAddr)[1];
        combine[4] = Net.short2byte((short)tmpRegCnt)[0];   //2-bytes reg count
        combine[5] = Net.short2byte((short)tmpRegCnt)[1];
        // The one-byte byte count is taken from the two-byte form of 2 × register count, e.g. 2
        // registers give 4.
        combine[6] = Net.short2byte((short)(2 * tmpRegCnt))[1]; //1-byte byte count
        // The target offset length − 2 − n always equals 7, so the payload starts right after the
        // 7 header bytes and ends just before the CRC.
        System.arraycopy(cmd, 0, combine, combine.length-2-cmd.length, cmd.length); //n-bytes cmd
        // The CRC covers every byte except the last two, the slot it is then written into.
        ret = CalmetoCollector.crc(combine, 0, combine.length-2);            //2-bytes crc16
        // Unlike the header fields, which go straight through short2byte, the CRC first passes
        // through h2l_short.
        System.arraycopy(Net.short2byte(Net.h2l_short(ret)), 0, combine, combine.length-2, 2);

        return combine;
    }

    private byte[] sendControl06Com(byte address, int startAddr, byte[] cmd) {
        if (null == cmd) {
            if (Log.isFault()) {
                Log.fault("%s", "cmd is null");
            }
            return null;
        }
        int ret;
        byte[] combine=new byte[2+2+cmd.length+2];

        combine[0] = address;   //message address
        combine[1] = 0x06;      //function code
        combine[2] = Net.short2byte((short)startAddr)[0];   //2-bytes reg address
        combine[3] = Net.short2byte((short)startAddr)[1];
        System.arraycopy(cmd, 0, combine, combine.length-2-cmd.length, cmd.length); //n-bytes cmd
        ret = CalmetoCollector.crc(combine, 0, combine.length-2);            //2-bytes crc16
        System.arraycopy(Net.short2byte(Net.h2l_short(ret)), 0, combine, combine.length-2, 2);

        return combine;
    }
}

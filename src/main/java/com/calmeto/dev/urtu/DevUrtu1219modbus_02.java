/*
 * Polls a device over Modbus in two reads, a 9-register holding-register block and a 49-register
 * input-register block, and joins their payloads into a 116-byte record that
 * DevDataUrtu02EDModbusKstar decodes. The order set in datFetchCmds is the segment order that
 * checkFormat4Segment and format rely on. The class also builds control frames. fieldCtrl turns a
 * field name plus caller bytes into a function-0x06 write frame via sendControlCom, and ctrlRead
 * turns a field name into a function-0x04 read request. Both return null for names they do not
 * list.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;
import com.calmeto.modbus.CalmetoCollector;
import com.calmeto.modbus.ModBusReq;

import java.util.ArrayList;

import misc.Log;
import misc.Net;

public class DevUrtu1219modbus_02 extends DevUrtu {
    /**
     * 9 holding registers starting at 3221, 2 bytes each.
     */
    private static final int SEG0_LEN = 18;
    /**
     * 49 input registers starting at 3000, 2 bytes each.
     */
    private static final int SEG1_LEN = 98;

    /**
     * Returns seg0 and then seg1; the list index is the segment number that checkFormat4Segment
     * and format expect.
     */
    @Override
    public ArrayList<byte[]> datFetchCmds(String pn, byte devAddr) {
        ArrayList<byte[]> rets = new ArrayList<>();
        byte[] dat;

        dat = new ModBusReq(devAddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 3221, 9).bytes();
        rets.add(dat);
        if (Log.isDebug()) { Log.debug("seg0 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(dat)); }

        dat = new ModBusReq(devAddr, 0x04,  3000, 49).bytes();
        rets.add(dat);
        if (Log.isDebug()) { Log.debug("seg1 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(dat)); }

        return rets;
    }


    /**
     * A reply passes when it is at least payload plus 5 framing bytes long, the CRC over the whole
     * buffer holds, and the segment decoder returns non-null. Only the first SEGn_LEN bytes after
     * the 3-byte header are decoded. Example: seg1 needs at least 5 + 98 = 103 bytes.
     */
    @Override
    public boolean checkFormat4Segment(String pn, int segment, byte[] mb_pdu) {

        if (segment == 0) {
            if (mb_pdu.length < 5 + SEG0_LEN) {
                if (Log.isDebug()) { Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, segment, Net.byte2HexStrSpace(mb_pdu)); }
                return false;
            }

            if (!CalmetoCollector.checkCrc(mb_pdu)) {
                if (Log.isDebug()) { Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(mb_pdu)); }
                return false;
            }

            if (null != this.parseSeg0(mb_pdu, 3, SEG0_LEN)) {
                return true;
            }
        } else if (segment == 1) {
            if (mb_pdu.length < 5 + SEG1_LEN) {
                if (Log.isDebug()) { Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, segment, Net.byte2HexStrSpace(mb_pdu)); }
                return false;
            }

            if (!CalmetoCollector.checkCrc(mb_pdu)) {
                if (Log.isDebug()) { Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(mb_pdu)); }
                return false;
            }

            if (null != this.parseSeg1(mb_pdu, 3, SEG1_LEN)) {
                return true;
            }
        }

        // Segments other than 0 and 1, or a null from the decoder, end here.
        return false;
    }

    @Override
    public final byte[] format(ArrayList<byte[]> dataUnits) {
        // Subtracting 5 framing bytes per reply gives 18 + 98 = 116 only when each reply has
        // exactly the minimum length; a longer reply makes the array larger, and parse then
        // rejects it.
        byte[] dataAll = new byte[dataUnits.get(0).length + dataUnits.get(1).length - 5 * 2];
        System.arraycopy(dataUnits.get(0), 3, dataAll, 0, SEG0_LEN);
        // The seg1 payload follows seg0 directly, starting at offset 18.
        System.arraycopy(dataUnits.get(1), 3, dataAll, SEG0_LEN, SEG1_LEN);
        return dataAll;
    }

    /**
     * Accepts exactly 116 bytes; the decoded object is returned only if its parseUrtuSegments
     * succeeds.
     */
    @Override
    public final DevData parse(byte[] dataBytes) {
        if (dataBytes.length != SEG0_LEN + SEG1_LEN) {
            return null;
        }

        DevDataUrtu02EDModbusKstar ret = new DevDataUrtu02EDModbusKstar(this, dataBytes);

        if (ret.parseUrtuSegments(dataBytes)) {
            return ret;
        }
        return null;
    }

    /**
     * Copies the payload and decodes it as segment 0; gives null if expectedLen is not SEG0_LEN.
     */
    private final UrtuSegmentVal parseSeg0(byte[] mb_pdu, int offset, int expectedLen) {
        byte[] data = new byte[expectedLen];
        System.arraycopy(mb_pdu, offset, data, 0, expectedLen);
        if (expectedLen != SEG0_LEN) {
            return null;
        }
        return this.parseUrtuSegment(0, data);
    }

    /**
     * Mirrors parseSeg0 for segment 1 and SEG1_LEN.
     */
    private final UrtuSegmentVal parseSeg1(byte[] mb_pdu, int offset, int expectedLen) {
        byte[] data = new byte[expectedLen];
        System.arraycopy(mb_pdu, offset, data, 0, expectedLen);
        if (expectedLen != SEG1_LEN) {
            return null;
        }
        return this.parseUrtuSegment(1, data);
    }
    /**
     * Maps a writable field name to its register address and builds a write-single-register frame
     * around data. The frame is returned for the caller to send, not sent here. Names not listed
     * return null without any log entry.
     */
    @Override
    public byte[] fieldCtrl(String pn, byte devAddr, String field, byte[] data) {
        switch (field) {
            case "cltd_reactive_control_setting": return sendControlCom(devAddr, 0xFA6, data);
            case "cltd_reactive_power_setting": return sendControlCom(devAddr, 0xFA5, data);
            case "cltd_restore_factory_default": return sendControlCom(devAddr, 0xFC2, data);
            case "cltd_release_remote_shutdown": return sendControlCom(devAddr, 0xFA2, data);
            case "cltd_power_factor2_setting": return sendControlCom(devAddr, 0xFB4, data);
            case "sy_grid_standard_setting": return sendControlCom(devAddr, 0xFAD, data);
            case "gd_grid_frequency_max_setting": return sendControlCom(devAddr, 0xFB3, data);
            case "cltd_over_voltage_derating_point": return sendControlCom(devAddr, 0xFB5, data);
            case "bse_power_factor_setting": return sendControlCom(devAddr, 0xFA3, data);
            case "cltd_device_enable_setting": return sendControlCom(devAddr, 0xFBF, data);
            case "gd_grid_voltage_max_setting": return sendControlCom(devAddr, 0xFB1, data);
            case "cltd_remote_control_start": return sendControlCom(devAddr, 0xFBD, data);
            case "cltd_over_frequency_prohibited": return sendControlCom(devAddr, 0xFA7, data);
            case "cltd_over_frequency_derating_point": return sendControlCom(devAddr, 0xFA8, data);
            case "gd_grid_voltage_limits_setting": return sendControlCom(devAddr, 0xFB0, data);
            case "gd_grid_frequency_limit_setting": return sendControlCom(devAddr, 0xFB2, data);
            case "cltd_device_disenable_setting": return sendControlCom(devAddr, 0xFC0, data);
            case "cltd_remote_shutdown": return sendControlCom(devAddr, 0xFA1, data);
        }


        return null;
    }

    /**
     * Frame layout is address, 0x06, register address in bytes 2 and 3, data from index 4, then a
     * 2-byte CRC over everything before it. Example: regaddr 0xFA6 with 2 data bytes gives an
     * 8-byte frame, with data at 4 and 5 and the CRC at 6 and 7. Null data is logged through
     * Log.fault and returns null; the data length is taken as given.
     */
    private byte[] sendControlCom(byte devAddr, int regaddr, byte[] data) {
        if (data == null) {
            if (Log.isFault()) { Log.fault("%s", "cmd is null"); }
            return null;
        }

        byte[] serverOrder = new byte[6 + data.length];

        serverOrder[0] = devAddr;
        serverOrder[1] = 0x06;

        serverOrder[2] = Net.short2byte((short) regaddr)[0];
        serverOrder[3] = Net.short2byte((short) regaddr)[1];

        // length - (data.length + 2) works out to 4 for any data length, placing data right after
        // the register address.
        System.arraycopy(data, 0, serverOrder, serverOrder.length - (data.length + 2), data.length);
        // The CRC covers bytes 0 to length-3 and is passed through Net.h2l_short before short2byte
        // splits it into the last two bytes.
        System.arraycopy(Net.short2byte(Net.h2l_short(CalmetoCollector.crc(serverOrder, 0, serverOrder.length - 2))), 0, serverOrder, serverOrder.length - 2, 2);
        return serverOrder;

    }

    /**
     * Picks a read-request builder by field name. Ten names (the cltd_device_* group and
     * cltd_drm_setting) share one builder for register 0xC35. An unknown name leaves ret null,
     * which is logged as an error and returned as null.
     */
    @Override
    public byte[] ctrlRead(String pn, byte devAddr, String field) {
        byte[] ret = null;
        if ("gd_grid_voltage_limits_setting".equals(field)) {
            ret = this.read_grid_voltage_limits_setting(pn, devAddr, field);
        } else if ("gd_grid_voltage_max_setting".equals(field)) {
            ret = this.read_grid_voltage_max_setting(pn, devAddr, field);
        }else if ("gd_grid_frequency_limit_setting".equals(field)) {
            ret = this.read_grid_frequency_limit_settingg(pn, devAddr, field);
        }else if ("gd_grid_frequency_max_setting".equals(field)) {
            ret = this.read_grid_frequency_max_setting(pn, devAddr, field);
        }else if ("sy_grid_standard_setting".equals(field)) {
            ret = this.read_grid_standard_setting(pn, devAddr, field);
        }else if ("bse_power_factor_setting".equals(field)) {
            ret = this.read_bse_power_factor_setting(pn, devAddr, field);
        }else if ("cltd_over_frequency_derating_point".equals(field)) {
            ret = this.read_gd_over_frequency_derating_point(pn, devAddr, field);
        }else if ("cltd_over_frequency_prohibited".equals(field)) {
            ret = this.read_gd_over_frequency_prohibited(pn, devAddr, field);
        }else if ("cltd_reactive_power_setting".equals(field)) {
            ret = this.read_bse_reactive_power_setting(pn, devAddr, field);
        }else if ("cltd_reactive_control_setting".equals(field)) {
            ret = this.read_bse_reactive_control_setting(pn, devAddr, field);
        }else if ("cltd_power_factor2_setting".equals(field)) {
            ret = this.read_gd_reverse_current_power_limit(pn, devAddr, field);
        }else if ("cltd_over_voltage_derating_point".equals(field)) {
            ret = this.read_gd_over_voltage_derating_point(pn, devAddr, field);
        }else if ("cltd_device_consistent_setting".equals(field)){
            ret = this.read_sy_device_self_device_start_setting(pn, devAddr, field);
        }else if ("cltd_device_gfci_setting".equals(field)){
            ret = this.read_sy_device_self_device_start_setting(pn, devAddr, field);
        }else if ("cltd_device_iso_setting".equals(field)){
            ret = this.read_sy_device_self_device_start_setting(pn, devAddr, field);
        }else if ("cltd_device_relay_setting".equals(field)){
            ret = this.read_sy_device_self_device_start_setting(pn, devAddr, field);
        }else if ("cltd_device_currinv_setting".equals(field)){
            ret = this.read_sy_device_self_device_start_setting(pn, devAddr, field);
        }else if ("cltd_device_dci_setting".equals(field)){
            ret = this.read_sy_device_self_device_start_setting(pn, devAddr, field);
        }else if ("cltd_device_island_setting".equals(field)){
            ret = this.read_sy_device_self_device_start_setting(pn, devAddr, field);
        }else if ("cltd_device_chkarray_setting".equals(field)){
            ret = this.read_sy_device_self_device_start_setting(pn, devAddr, field);
        }else if ("cltd_device_voltload_setting".equals(field)){
            ret = this.read_sy_device_self_device_start_setting(pn, devAddr, field);
        }else if ("cltd_drm_setting".equals(field)){
            ret = this.read_sy_device_self_device_start_setting(pn, devAddr, field);
        }else if ("cltd_remote_control_start".equals(field)){
            ret = this.read_sy_remote_control_start(pn, devAddr, field);
        }
        if (ret == null) {
            if (Log.isError()) { Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, devAddr, field); }
            return null;
        } else {
            if (Log.isDebug()) { Log.debug("pn: %s, devaddr: %d, id: %s", pn, devAddr, field); }
            return ret;
        }
    }

    /**
     * The builders below ignore pn and id and return a function-0x04 request; all read one
     * register except those at 0xBB8.
     */
    private byte[] read_sy_device_self_device_start_setting(String pn, byte devAddr, String id) {
        int regAddr = 0xC35;
        int regCnt = 1;
        return new ModBusReq(devAddr, 0x04, regAddr, regCnt).bytes();
    };
    private byte[] read_sy_remote_control_start(String pn, byte devAddr, String id) {
        int regAddr = 0xC33;
        int regCnt = 1;
        return new ModBusReq(devAddr, 0x04, regAddr, regCnt).bytes();
    };


    private byte[] read_gd_over_voltage_derating_point(String pn, byte devAddr, String id) {
        int regAddr = 0xBF5;
        int regCnt = 1;
        return new ModBusReq(devAddr, 0x04, regAddr, regCnt).bytes();
    };

    private byte[] read_gd_reverse_current_power_limit(String pn, byte devAddr, String id) {
        int regAddr = 0xC2A;
        int regCnt = 1;
        return new ModBusReq(devAddr, 0x04, regAddr, regCnt).bytes();
    };

    private byte[] read_bse_reactive_control_setting(String pn, byte devAddr, String id) {
        int regAddr = 0xBEB;
        int regCnt = 1;
        return new ModBusReq(devAddr, 0x04, regAddr, regCnt).bytes();
    };

    /**
     * Reads the same register, 0xBEB, as read_bse_reactive_control_setting.
     */
    private byte[] read_bse_reactive_power_setting(String pn, byte devAddr, String id) {
        int regAddr = 0xBEB;
        int regCnt = 1;
        return new ModBusReq(devAddr, 0x04, regAddr, regCnt).bytes();
    };

    private byte[] read_gd_over_frequency_prohibited(String pn, byte devAddr, String id) {
        int regAddr = 0xBF2;
        int regCnt = 1;
        return new ModBusReq(devAddr, 0x04, regAddr, regCnt).bytes();
    };
    private byte[] read_gd_over_frequency_derating_point(String pn, byte devAddr, String id) {
        int regAddr = 0xBF3;
        int regCnt = 1;
        return new ModBusReq(devAddr, 0x04, regAddr, regCnt).bytes();
    };

    private byte[] read_bse_power_factor_setting(String pn, byte devAddr, String id) {
        int regAddr = 0xBE9;
        int regCnt = 1;
        return new ModBusReq(devAddr, 0x04, regAddr, regCnt).bytes();
    };


    /**
     * 0xBB8 is 3000, so this reader and the four that follow request the same 49-register block
     * that datFetchCmds reads as seg1.
     */
    private byte[] read_grid_standard_setting(String pn, byte devAddr, String id) {
        int regAddr = 0xBB8;
        int regCnt = 49;
        return new ModBusReq(devAddr, 0x04, regAddr, regCnt).bytes();
    };
    private byte[] read_grid_frequency_max_setting(String pn, byte devAddr, String id) {
        int regAddr = 0xBB8;
        int regCnt = 49;
        return new ModBusReq(devAddr, 0x04, regAddr, regCnt).bytes();
    };
    private byte[] read_grid_frequency_limit_settingg(String pn, byte devAddr, String id) {
        int regAddr = 0xBB8;
        int regCnt = 49;
        return new ModBusReq(devAddr, 0x04, regAddr, regCnt).bytes();
    };
    private byte[] read_grid_voltage_max_setting(String pn, byte devAddr, String id) {
        int regAddr = 0xBB8;
        int regCnt = 49;
        return new ModBusReq(devAddr, 0x04, regAddr, regCnt).bytes();
    };
    private byte[] read_grid_voltage_limits_setting(String pn, byte devAddr, String id) {
        int regAddr = 0xBB8;
        int regCnt = 49;
        return new ModBusReq(devAddr, 0x04, regAddr, regCnt).bytes();
    };

    /**
     * Both overrides return the fixed value 2.
     */
    @Override
    public int getCrcVal() {
        return 2;
    }

    @Override
    public int getheadVal() {
        return 2;
    }
}

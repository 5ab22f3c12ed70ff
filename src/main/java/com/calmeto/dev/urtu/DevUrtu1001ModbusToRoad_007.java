/*
 * Polls a Modbus RTU controller and builds its write and read frames. datFetchCmds makes four
 * function 3 reads over fixed holding-register blocks. checkFormat4Segment checks each reply's
 * length and CRC and test-parses it. format strips headers and CRCs and joins the four data
 * sections into one 336-byte array, and parse hands that array to DevDataUrtu1001ModbusToRoad01.
 * fieldCtrl maps a setting id to a write frame: function 0x10 for most ids, function 0x06 for
 * three, with the caller's payload and an appended CRC. ctrlRead maps an id to a function 3 read
 * of the matching register, and segment index i must mean the same block in the fetch list,
 * checkFormat4Segment, format's list slot i and SEGi_LEN.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;
import com.calmeto.modbus.CalmetoCollector;
import com.calmeto.modbus.ModBusReq;

import java.util.ArrayList;

import misc.Log;
import misc.Net;

/**
 * Layout knowledge lives in the four SEGi_LEN constants and in the register addresses inside each
 * method; the class adds no per-device fields, and decoding of single segments is delegated to the
 * inherited parseUrtuSegment.
 */
public class DevUrtu1001ModbusToRoad_007 extends DevUrtu {
    /**
     * Data bytes in a segment 0 reply: the first fetch command asks for 29 registers, two bytes
     * each. Frame checks add 5 for the address, function, byte count and two CRC bytes, so a valid
     * reply is at least 63 bytes.
     */
    private static final int SEG0_LEN = 58;
    /**
     * The second fetch reads 49 registers from register 253, giving 98 data bytes; a reply frame
     * needs at least 103 bytes, and this data sits at offsets 58 to 155 of the merged array.
     */
    private static final int SEG1_LEN = 98;
    /**
     * The third fetch reads 34 registers from 0xE000, giving 68 data bytes and a minimum reply of
     * 73 bytes; in the merged array these bytes start at offset 156, after segments 0 and 1.
     */
    private static final int SEG2_LEN = 68;
    /**
     * The fourth fetch reads 56 registers from 0xE080, giving 112 data bytes and a minimum reply
     * of 117 bytes; they fill offsets 224 to 335, the last block of the merged array.
     */
    private static final int SEG3_LEN = 112;

    /**
     * Builds the four polling requests in segment order, each a function 3 read whose register
     * count times two equals the matching SEGi_LEN. checkFormat4Segment and format treat segments
     * 0 to 3 with this same block layout, so list position i must stay the read for segment i. pn
     * is used only in debug output.
     */
    @Override
    public ArrayList<byte[]> datFetchCmds(final String pn, final byte devaddr) {
        final ArrayList<byte[]> cmds = new ArrayList<>();

        // Registers 10 to 38: 29 registers, 58 data bytes, matching SEG0_LEN. A different count
        // here needs SEG0_LEN changed to twice the new count, since the length checks and the copy
        // in format both rely on it.
        byte[] seg0 = new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 10, 29).bytes();
        cmds.add(seg0);
        if (Log.isDebug())
            Log.debug("seg0 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(seg0));

        // Registers 253 (0xFD) to 301, 49 registers for SEG1_LEN's 98 bytes; the charging_status
        // read in ctrlRead asks for the first of these on its own.
        byte[] seg1 = new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 253, 49).bytes();
        cmds.add(seg1);
        if (Log.isDebug())
            Log.debug("seg1 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(seg1));

        // 57344 is 0xE000; 34 registers reach 0xE021, so this block covers every register from
        // 0xE003 to 0xE021 that fieldCtrl writes.
        byte[] seg2 = new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 57344, 34).bytes();
        cmds.add(seg2);
        if (Log.isDebug())
            Log.debug("seg2 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(seg2));

        // 57472 is 0xE080; 56 registers reach 0xE0B7, which includes the 39-register span 0xE08D
        // to 0xE0B3 that the light_ctlr_set write covers.
        byte[] seg3 = new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 57472, 56).bytes();
        cmds.add(seg3);
        if (Log.isDebug())
            Log.debug("seg3 pn: %s, cmd: %s", pn, Net.byte2HexStrSpace(seg3));
        return cmds;
    }

    /**
     * Validates one raw reply frame for segment seg in three steps: a minimum length of SEGi_LEN +
     * 5, the CRC over the frame, then a trial parse of the data bytes. True comes back only when
     * all three pass; each failure is logged at debug level and yields false.
     */
    @Override
    public boolean checkFormat4Segment(final String pn, final int seg, final byte[] dat) {
        if (seg == 0) {
            // The length test runs before the CRC check and the copy, so a short frame cannot make
            // the copy at offset 3 run past its end. For segment 0 a 62-byte frame is rejected and
            // a 63-byte one goes on; longer frames are not rejected here.
            if (dat.length < SEG0_LEN + 5) {
                if (Log.isDebug())
                    Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seg, Net.byte2HexStrSpace(dat));
                return false;
            }

            // checkCrc receives the whole frame, header and trailing CRC bytes included, and a
            // false result drops it before any parsing.
            if (!CalmetoCollector.checkCrc(dat)) {
                if (Log.isDebug())
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                return false;
            }

            // Data starts at offset 3, after the slave address, function code and byte count of a
            // function 3 reply. The parsed value itself is thrown away; only whether it is
            // non-null decides the result.
            return parseSeg0(dat, 3, SEG0_LEN) != null;
        } else if (seg == 1) {
            // Same three steps for segment 1, with a 103-byte minimum.
            if (dat.length < SEG1_LEN + 5) {
                if (Log.isDebug())
                    Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seg, Net.byte2HexStrSpace(dat));
                return false;
            }

            if (!CalmetoCollector.checkCrc(dat)) {
                if (Log.isDebug())
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                return false;
            }

            return parseSeg1(dat, 3, SEG1_LEN) != null;
        } else if (seg == 2) {
            // Segment 2 needs at least 73 bytes before its CRC is checked.
            if (dat.length < SEG2_LEN + 5) {
                if (Log.isDebug())
                    Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seg, Net.byte2HexStrSpace(dat));
                return false;
            }

            if (!CalmetoCollector.checkCrc(dat)) {
                if (Log.isDebug())
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                return false;
            }

            return parseSeg2(dat, 3, SEG2_LEN) != null;
        } else if (seg == 3) {
            // Segment 3 needs at least 117 bytes before its CRC is checked.
            if (dat.length < SEG3_LEN + 5) {
                if (Log.isDebug())
                    Log.debug("length not match, pn: %s, seg: %d, dat: %s", pn, seg, Net.byte2HexStrSpace(dat));
                return false;
            }

            if (!CalmetoCollector.checkCrc(dat)) {
                if (Log.isDebug())
                    Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", pn, Net.byte2HexStrSpace(dat));
                return false;
            }

            return parseSeg3(dat, 3, SEG3_LEN) != null;
        }

        // Any seg outside 0 to 3 counts as an invalid reply, with no log line.
        return false;
    }

    /**
     * Joins the data sections of the four checked replies into one array laid out as segment 0, 1,
     * 2, 3, dropping each frame's 3 header bytes and 2 CRC bytes. segdat must hold at least four
     * frames, slot i holding the reply for segment i; fewer entries make get throw
     * IndexOutOfBoundsException.
     */
    @Override
    public byte[] format(final ArrayList<byte[]> segdat) {
        // Size is the sum of the four frame lengths minus 5 per frame. For exact frames of 63,
        // 103, 73 and 117 bytes that is 356 - 20 = 336, the size parse demands. A longer frame
        // adds its extra bytes at the end, left at zero, and the result no longer has the 336
        // bytes parse requires.
        byte[] dat = new byte[segdat.get(0).length + segdat.get(1).length + segdat.get(2).length + segdat.get(3).length - 5 * 4];

        // Segment 0 data fills bytes 0 to 57; register 10 + k lands at byte 2k, so register 24 is
        // at byte 28.
        System.arraycopy(segdat.get(0), 3, dat, 0, SEG0_LEN);

        // Segment 1 data fills bytes 58 to 155, so register 253 starts at byte 58.
        System.arraycopy(segdat.get(1), 3, dat, SEG0_LEN, SEG1_LEN);

        // Segment 2 data starts at 156 (58 + 98); register 0xE000 + k lands at byte 156 + 2k, so
        // 0xE005 is at 166.
        System.arraycopy(segdat.get(2), 3, dat, SEG0_LEN + SEG1_LEN, SEG2_LEN);

        // Segment 3 data starts at 224 (156 + 68); register 0xE080 + k lands at byte 224 + 2k, so
        // 0xE0B3 is at 326, and the block ends at byte 335.
        System.arraycopy(segdat.get(3), 3, dat, SEG0_LEN + SEG1_LEN + SEG2_LEN, SEG3_LEN);


        return dat;
    }

    /**
     * Turns the merged array from format into a device data object. Only an array of exactly 336
     * bytes is accepted. Field decoding happens in
     * DevDataUrtu1001ModbusToRoad01.parseUrtuSegments, and a false result there makes this method
     * return null as well.
     */
    @Override
    public DevData parse(final byte[] dat) {
        // 336 = 58 + 98 + 68 + 112; any other length, shorter or longer, returns null before an
        // object is built.
        if (dat.length != SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN) {
            return null;
        }

        // The data object receives both this device and the merged array, and the same array is
        // passed again to parseUrtuSegments on the next line.
        final DevDataUrtu1001ModbusToRoad01 dd = new DevDataUrtu1001ModbusToRoad01(this, dat);

        return dd.parseUrtuSegments(dat) ? dd : null;
    }

    /**
     * Copies len bytes starting at ofst into a fresh array and decodes them with the inherited
     * parseUrtuSegment under segment index 0. checkFormat4Segment passes ofst 3 and SEG0_LEN,
     * after confirming the frame is long enough for the copy.
     */
    private UrtuSegmentVal parseSeg0(final byte[] dat, final int ofst, final int len) {
        byte[]by=new byte[len];
        System.arraycopy(dat,ofst,by,0,len);
        // A len other than SEG0_LEN gives null, but the copy above runs first, so a len larger
        // than the frame allows throws before this test.
        return len!=SEG0_LEN?null:parseUrtuSegment(0,by);
    }
    /**
     * Same steps as parseSeg0, for segment index 1 and SEG1_LEN.
     */
    private UrtuSegmentVal parseSeg1(final byte[] dat, final int ofst, final int len) {
        byte[]by=new byte[len];
        System.arraycopy(dat,ofst,by,0,len);
        return len!=SEG1_LEN?null:parseUrtuSegment(1,by);
    }
    /**
     * Same steps for segment index 2 and SEG2_LEN.
     */
    private UrtuSegmentVal parseSeg2(final byte[] dat, final int ofst, final int len) {
        byte[]by=new byte[len];
        System.arraycopy(dat,ofst,by,0,len);
        return len!=SEG2_LEN?null:parseUrtuSegment(2,by);
    }
    /**
     * Same steps for segment index 3 and SEG3_LEN; its only caller compares the result with null,
     * so the declared Object type changes nothing there.
     */
    private Object parseSeg3(final byte[] dat, final int ofst, final int len) {
        byte[]by=new byte[len];
        System.arraycopy(dat,ofst,by,0,len);
        return len!=SEG3_LEN?null:parseUrtuSegment(3,by);
    }

    /**
     * Maps a setting id to a complete write frame for devaddr, with b as the already-encoded
     * register data placed unchanged after the header. Ids are matched in order with equals and
     * the first match wins; a null id matches nothing. Builders size the frame from b.length, so b
     * must be non-null and its length must agree with the byte count each builder writes. pn and
     * id reach the builders, but none of them reads either.
     */
    @Override
    public byte[] fieldCtrl(final String pn, final byte devaddr, final String id, final byte[] b) {

        // Stays null when no branch matches; every builder shown returns a new array, so null
        // after the chain means the id is unknown.
        byte[] by = null;
        // The branches yield three frame shapes. Function 0x06 single-register writes serve
        // device_address_set, test_mode_power_set and special_power_ctrl; most ids use a
        // one-register function 0x10 write. battery_ctlr_set, light_ctlr_set, switch_ctrl_set and
        // bat_type_sys_set use multi-register function 0x10 writes whose fixed byte count sets b's
        // length.
        if ("device_address_set".equals(id)) {
            by = ctrl_field_set_device_address_set(pn, devaddr, id, b);
        } else if ("bat_rate_volt_set".equals(id)) {
            by = ctrl_field_set_bat_rate_volt_set(pn, devaddr, id, b);
        } else if ("bat_type_set_w".equals(id)) {
            by = ctrl_field_set_bat_type_set_w(pn, devaddr, id, b);
        } else if ("bat_over_volt_set".equals(id)) {
            by = ctrl_field_set_bat_over_volt_set(pn, devaddr, id, b);
        } else if ("bat_chg_limit_volt_set".equals(id)) {
            by = ctrl_field_set_bat_chg_limit_volt_set(pn, devaddr, id, b);
        } else if ("bat_const_volt_set".equals(id)) {
            by = ctrl_field_set_bat_const_volt_set(pn, devaddr, id, b);
        } else if ("bat_improv_chg_volt_set".equals(id)) {
            by = ctrl_field_set_bat_improv_chg_volt_set(pn, devaddr, id, b);
        } else if ("bat_float_fhg_volt_set".equals(id)) {
            by = ctrl_field_set_bat_float_fhg_volt_set(pn, devaddr, id, b);
        } else if ("bat_improv_chg_back_volt_set".equals(id)) {
            by = ctrl_field_set_bat_improv_chg_back_volt_set(pn, devaddr, id, b);
        } else if ("bat_over_dischg_back_volt".equals(id)) {
            by = ctrl_field_set_bat_over_dischg_back_volt(pn, devaddr, id, b);
        } else if ("bat_under_volt_set".equals(id)) {
            by = ctrl_field_set_bat_under_volt_set(pn, devaddr, id, b);
        } else if ("bat_over_dischg_volt_set".equals(id)) {
            by = ctrl_field_set_bat_over_dischg_volt_set(pn, devaddr, id, b);
        } else if ("bat_dischg_limit_volt_set".equals(id)) {
            by = ctrl_field_set_bat_dischg_limit_volt_set(pn, devaddr, id, b);
        } else if ("bat_const_chg_time_set".equals(id)) {
            by = ctrl_field_set_bat_const_chg_time_set(pn, devaddr, id, b);
        } else if ("bat_improv_chg_time_set".equals(id)) {
            by = ctrl_field_set_bat_improv_chg_time_set(pn, devaddr, id, b);
        } else if ("bat_constx_chg_gap_time_set".equals(id)) {
            by = ctrl_field_set_bat_constx_chg_gap_time_set(pn, devaddr, id, b);
        } else if ("chg_max_temper_set".equals(id)) {
            by = ctrl_field_set_chg_max_temper_set(pn, devaddr, id, b);
        } else if ("chg_min_temper_set".equals(id)) {
            by = ctrl_field_set_chg_min_temper_set(pn, devaddr, id, b);
        } else if ("dischg_max_temper_set".equals(id)) {
            by = ctrl_field_set_dischg_max_temper_set(pn, devaddr, id, b);
        } else if ("dischg_min_temper_set".equals(id)) {
            by = ctrl_field_set_dischg_min_temper_set(pn, devaddr, id, b);
        } else if ("bat_switch_dc_volt_set".equals(id)) {
            by = ctrl_field_set_bat_switch_dc_volt_set(pn, devaddr, id, b);
        } else if ("light_ctrl_volt_set".equals(id)) {
            by = ctrl_field_set_light_ctrl_volt_set(pn, devaddr, id, b);
        } else if ("smart_power_set".equals(id)) {
            by = ctrl_field_set_smart_power_set(pn, devaddr, id, b);
        } else if ("system_voltaget_set".equals(id)) {
            by = ctrl_field_set_system_voltaget_set(pn, devaddr, id, b);
        } else if ("pv_activation_set".equals(id)) {
            by = ctrl_field_set_pv_activation_set(pn, devaddr, id, b);
        } else if ("type_of_battery_set".equals(id)) {
            by = ctrl_field_set_type_of_battery(pn, devaddr, id, b);
        } else if ("light_on_or_off_set".equals(id)) {
            by = ctrl_field_set_light_on_or_off_set_w(pn, devaddr, id, b);
        } else if ("rx_port_function_set".equals(id)) {
            by = ctrl_field_set_rx_port_function_set(pn, devaddr, id, b);
        } else if ("tx_port_function_set".equals(id)) {
            by = ctrl_field_set_tx_port_function_set(pn, devaddr, id, b);
        } else if ("cmd_machine_re_set".equals(id)) {
            by = ctrl_field_set_cmd_machine_reset(pn, devaddr, id, b);
        } else if ("test_mode_power_set".equals(id)) {
            by = ctrl_field_set_test_mode_power_set(pn, devaddr, id, b);
        } else if ("test_mode_time_set".equals(id)) {
            by = ctrl_field_set_test_mode_time_set(pn, devaddr, id, b);
        } else if ("cmd_switch_dc_set".equals(id)) {
            by = ctrl_field_set_cmd_switch_dc_set(pn, devaddr, id, b);
        } else if ("led_curr_set_w".equals(id)) {
            by = ctrl_field_set_led_curr_set_w(pn, devaddr, id, b);
        } else if ("atuo_power_set_w".equals(id)) {
            by = ctrl_field_set_atuo_power_set_w(pn, devaddr, id, b);
        } else if ("light_ctrl_delay_time_set".equals(id)) {
            by = ctrl_field_set_light_ctrl_delay_time_set(pn, devaddr, id, b);
        } else if ("sensor_delay_time_set".equals(id)) {
            by = ctrl_field_set_sensor_delay_time_set(pn, devaddr, id, b);
        } else if ("sensor_distance_set".equals(id)) {
            by = ctrl_field_set_sensor_distance_set(pn, devaddr, id, b);
        } else if ("load_time_1_set".equals(id)) {
            by = ctrl_field_set_load_time_1_set(pn, devaddr, id, b);
        } else if ("load_sensor_on_power_1_set".equals(id)) {
            by = ctrl_field_set_load_sensor_on_power_1_set(pn, devaddr, id, b);
        } else if ("load_sensor_off_power_1_set".equals(id)) {
            by = ctrl_field_set_load_sensor_off_power_1_set(pn, devaddr, id, b);
        } else if ("load_time_2_set".equals(id)) {
            by = ctrl_field_set_load_time_2_set(pn, devaddr, id, b);
        } else if ("load_sensor_on_power_2_set".equals(id)) {
            by = ctrl_field_set_load_sensor_on_power_2_set(pn, devaddr, id, b);
        } else if ("load_sensor_off_power_2_set".equals(id)) {
            by = ctrl_field_set_load_sensor_off_power_2_set(pn, devaddr, id, b);
        } else if ("load_time_3_set".equals(id)) {
            by = ctrl_field_set_load_time_3_set(pn, devaddr, id, b);
        } else if ("load_sensor_on_power_3_set".equals(id)) {
            by = ctrl_field_set_load_sensor_on_power_3_set(pn, devaddr, id, b);
        } else if ("load_sensor_off_power_3_set".equals(id)) {
            by = ctrl_field_set_load_sensor_off_power_3_set(pn, devaddr, id, b);
        } else if ("load_time_4_set".equals(id)) {
            by = ctrl_field_set_load_time_4_set(pn, devaddr, id, b);
        } else if ("load_sensor_on_power_4_set".equals(id)) {
            by = ctrl_field_set_load_sensor_on_power_4_set(pn, devaddr, id, b);
        } else if ("load_sensor_off_power_4_set".equals(id)) {
            by = ctrl_field_set_load_sensor_off_power_4_set(pn, devaddr, id, b);
        } else if ("load_time_5_set".equals(id)) {
            by = ctrl_field_set_load_time_5_set(pn, devaddr, id, b);
        } else if ("load_sensor_on_power_5_set".equals(id)) {
            by = ctrl_field_set_load_sensor_on_power_5_set(pn, devaddr, id, b);
        } else if ("load_sensor_off_power_5_set".equals(id)) {
            by = ctrl_field_set_load_sensor_off_power_5_set(pn, devaddr, id, b);
        } else if ("load_time_6_set".equals(id)) {
            by = ctrl_field_set_load_time_6_set(pn, devaddr, id, b);
        } else if ("load_sensor_on_power_6_set".equals(id)) {
            by = ctrl_field_set_load_sensor_on_power_6_set(pn, devaddr, id, b);
        } else if ("load_sensor_off_power_6_set".equals(id)) {
            by = ctrl_field_set_load_sensor_off_power_6_set(pn, devaddr, id, b);
        } else if ("load_time_7_set".equals(id)) {
            by = ctrl_field_set_load_time_7_set(pn, devaddr, id, b);
        } else if ("load_sensor_on_power_7_set".equals(id)) {
            by = ctrl_field_set_load_sensor_on_power_7_set(pn, devaddr, id, b);
        } else if ("load_sensor_off_power_7_set".equals(id)) {
            by = ctrl_field_set_load_sensor_off_power_7_set(pn, devaddr, id, b);
        } else if ("load_time_8_set".equals(id)) {
            by = ctrl_field_set_load_time_8_set(pn, devaddr, id, b);
        } else if ("load_sensor_on_power_8_set".equals(id)) {
            by = ctrl_field_set_load_sensor_on_power_8_set(pn, devaddr, id, b);
        } else if ("load_sensor_off_power_8_set".equals(id)) {
            by = ctrl_field_set_load_sensor_off_power_8_set(pn, devaddr, id, b);
        } else if ("load_time_9_set".equals(id)) {
            by = ctrl_field_set_load_time_9(pn, devaddr, id, b);
        } else if ("load_sensor_on_power_9_set".equals(id)) {
            by = ctrl_field_set_load_sensor_on_power_9_set(pn, devaddr, id, b);
        } else if ("load_sensor_off_power_9_set".equals(id)) {
            by = ctrl_field_set_load_sensor_off_power_9_set(pn, devaddr, id, b);
        } else if ("load_morning_light_time_set".equals(id)) {
            by = ctrl_field_set_load_morning_light_time_set(pn, devaddr, id, b);
        } else if ("load_morn_light_sensor_on_power_set".equals(id)) {
            by = ctrl_field_set_load_morn_light_sensor_on_power_set(pn, devaddr, id, b);
        } else if ("load_morn_light_sensor_off_power_set".equals(id)) {
            by = ctrl_field_set_load_morn_light_sensor_off_power_set(pn, devaddr, id, b);
        } else if ("auto_power_start_user1_volt_set".equals(id)) {
            by = ctrl_field_set_auto_power_start_user1_volt_set(pn, devaddr, id, b);
        } else if ("auto_power_stop_user1_volt_set".equals(id)) {
            by = ctrl_field_set_auto_power_stop_user1_volt_set(pn, devaddr, id, b);
        } else if ("auto_power_stop_user1_curr_set".equals(id)) {
            by = ctrl_field_set_auto_power_stop_user1_curr_set(pn, devaddr, id, b);
        } else if ("auto_power_stop_user1_curr_set".equals(id)) {
            by = ctrl_field_set_auto_power_stop_user1_curr_set(pn, devaddr, id, b);
        } else if ("battery_ctlr_set".equals(id)) {
            by = ctrl_field_set_battery_ctlr_set(pn, devaddr, id, b);
        } else if ("light_ctlr_set".equals(id)) {
            by = ctrl_field_set_all_optionalt(pn, devaddr, id, b);
        } else if ("switch_ctrl_set".equals(id)) {
            by = ctrl_field_set_sweath_ctlr_set(pn, devaddr, id, b);
        } else if ("bat_type_sys_set".equals(id)) {
            by = ctrl_field_set_bat_type_sys_set(pn, devaddr, id, b);
        } else if ("special_power_ctrl".equals(id)) {
            by = ctrl_field_set_special_power_ctrl(pn, devaddr, id, b);
        }


        // For an unknown id the payload is logged as hex at error level, and null goes back to the
        // caller instead of a frame.
        if (by == null) {
            if (Log.isError())
                Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devaddr, id, Net.byte2HexStrSpace(b));

            return null;
        }

        // The debug line shows the incoming payload b, not the finished frame held in by.
        if (Log.isDebug())
            Log.debug("pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devaddr, id, Net.byte2HexStrSpace(b));


        // The returned frame already holds devaddr, function code, register address, any quantity
        // and byte count, b and the CRC, ready to send as is.
        return by;
    }


    /**
     * Single-register write (function 0x06) to 0xE021, the last register of the third fetch block,
     * at bytes 222 and 223 of the merged array. Unlike the other ids aimed at 0xE021, it sends no
     * quantity or byte count. b is expected to be the two value bytes, giving an 8-byte frame.
     */
    private byte[] ctrl_field_set_special_power_ctrl(String pn, byte devaddr, String id, byte[] b) {
        // Four header bytes, the payload, then two CRC bytes; with no byte count field, the value
        // follows the register address directly.
        byte[] dat = new byte[4 + b.length + 2];

        // device addr
        dat[0] = devaddr;
        // fc code
        dat[1] = 0x06;
        // Register address goes high byte first: 0xE0 then 0x21 forms 0xE021. The byte cast is
        // needed because 0xE0 exceeds the signed byte range.
        dat[2] = (byte) 0xE0;
        dat[3] = 0x21;
        // 厂家协议中的业务数据
        System.arraycopy(b, 0, dat, 4, b.length);
        // 计算crc
        System.arraycopy(Net.short2byte(Net.h2l_short(CalmetoCollector.crc(dat, 0, dat.length - 2))), 0, dat, dat.length - 2, 2);

        // The returned frame already ends in its CRC, computed over every byte before the last
        // two. Modbus RTU expects that CRC low byte first, and any later change to the frame needs
        // a new CRC.
        return dat;
    }

    /**
     * Writes two consecutive registers, 0xE003 and 0xE004, in one function 0x10 frame; in merged
     * poll data they sit at bytes 162 to 165. The byte count is fixed at 4, so b should be exactly
     * four bytes, making a 13-byte frame.
     */
    private byte[] ctrl_field_set_bat_type_sys_set(String pn, byte devaddr, String id, byte[] b) {
        // Seven header bytes (address, function, two register-address bytes, two quantity bytes,
        // byte count), then b, then two CRC bytes.
        byte[] dat = new byte[7 + b.length + 2];

        // device addr
        dat[0] = devaddr;
        // fc code
        dat[1] = 0x10;
        // Starting register, high byte first: 0xE0, 0x03 is 0xE003, the same address
        // bat_rate_volt_set writes alone.
        dat[2] = (byte) 0xE0;
        dat[3] = (byte) 0x03;
        // Register quantity, also high byte first, is 0x0002. Modbus requires the byte count below
        // to equal twice this, which is why it is 4.
        dat[4] =0;
        dat[5] =(byte) 0x02;

        // 长度
        dat[6] = 0x04;
        // 厂家协议中的业务数据
        System.arraycopy(b, 0, dat, 7, b.length);

        // 计算crc
        System.arraycopy(Net.short2byte(Net.h2l_short(CalmetoCollector.crc(dat, 0, dat.length - 2))), 0, dat, dat.length - 2, 2);

        return dat;
    }

    /**
     * Two-register function 0x10 write starting at 0xDF0A, covering 0xDF0A and 0xDF0B, which
     * test_mode_power_set and test_mode_time_set write one at a time. No fetch command reads this
     * range. With the byte count fixed at 4, b must carry four bytes.
     */
    private byte[] ctrl_field_set_sweath_ctlr_set(String pn, byte devaddr, String id, byte[] b) {
        byte[] dat = new byte[7 + b.length + 2];

        // device addr
        dat[0] = devaddr;
        // fc code
        dat[1] = 0x10;
        dat[2] = (byte) 0xDF;
        dat[3] = (byte) 0x0A;
        dat[4] =0;
        // Quantity 2 pairs with the byte count 4 below; changing one without the other breaks the
        // twice-the-quantity rule of function 0x10.
        dat[5] =(byte) 0x02;

        // 长度
        dat[6] = 0x04;
        // 厂家协议中的业务数据
        System.arraycopy(b, 0, dat, 7, b.length);

        // 计算crc
        System.arraycopy(Net.short2byte(Net.h2l_short(CalmetoCollector.crc(dat, 0, dat.length - 2))), 0, dat, dat.length - 2, 2);

        return dat;
    }

    /**
     * Bulk write of 29 registers starting at 0xE003, covering 0xE003 through 0xE01F. That span
     * holds every single-register write here from bat_rate_volt_set (0xE003) to
     * light_ctrl_volt_set (0xE01F). In merged poll data the same range is bytes 162 to 219.
     */
    private byte[] ctrl_field_set_battery_ctlr_set(String pn, byte devaddr, String id, byte[] b) {
        byte[] dat = new byte[7 + b.length + 2];

        // device addr
        dat[0] = devaddr;
        // fc code
        dat[1] = 0x10;
        dat[2] = (byte) 0xE0;
        dat[3] = (byte) 0x03;
        dat[4] =0;
        // 0x1D is 29 registers; the byte count 0x3A below is 58, twice that, so b must be 58 bytes
        // and the frame is 67 bytes.
        dat[5] =(byte) 0x1D;

        // 长度
        dat[6] = 0x3A;
        // 厂家协议中的业务数据
        System.arraycopy(b, 0, dat, 7, b.length);

        // 计算crc
        System.arraycopy(Net.short2byte(Net.h2l_short(CalmetoCollector.crc(dat, 0, dat.length - 2))), 0, dat, dat.length - 2, 2);

        // ctrlRead's battery_ctlr_set read requests the same 29-register span, so a read-back
        // reply carries data in the layout written here.
        return dat;
    }


    /**
     * Function 0x06 write to register 0x0018 (24), inside the first fetch block (registers 10 to
     * 38), at bytes 28 and 29 of the merged poll data. The frame is addressed to the devaddr
     * passed in, and b supplies the two value bytes.
     */
    private byte[] ctrl_field_set_device_address_set(String pn, byte devaddr, String id, byte[] b) {
        byte[] dat = new byte[4 + b.length + 2];

        // device addr
        dat[0] = devaddr;
        // fc code
        dat[1] = 0x06;
        // 0x00, 0x18 gives register 24; both bytes fit a signed byte, so no cast is needed here.
        dat[2] = 0x00;
        dat[3] = 0x18;
        // 厂家协议中的业务数据
        System.arraycopy(b, 0, dat, 4, b.length);
        // 计算crc
        System.arraycopy(Net.short2byte(Net.h2l_short(CalmetoCollector.crc(dat, 0, dat.length - 2))), 0, dat, dat.length - 2, 2);

        return dat;
    }

    /**
     * First of the one-register function 0x10 writes; the single-register writers after it differ
     * only in the address at dat[2] and dat[3]. This one targets 0xE003, at bytes 162 and 163 of
     * merged poll data. With quantity 1 and byte count 2, b should be two bytes, giving an 11-byte
     * frame: 7 header, 2 data, 2 CRC.
     */
    private byte[] ctrl_field_set_bat_rate_volt_set(String pn, byte devaddr, String id, byte[] b) {
        byte[] dat = new byte[7 + b.length + 2];

        // device addr
        dat[0] = devaddr;
        // fc code
        dat[1] = 0x10;
        dat[2] = (byte) 0xE0;
        // Across the 0xE0xx single-register writers, this low address byte is the value that
        // changes; a wrong value here writes a different register with an otherwise valid frame.
        dat[3] = (byte) 0x03;
        dat[4] =0;
        // dat[4] and dat[5] form the quantity 0x0001, which fixes the byte count below at 2.
        dat[5] =(byte) 0x01;

        // 长度
        dat[6] = 0x02;
        // 厂家协议中的业务数据
        System.arraycopy(b, 0, dat, 7, b.length);

        // 计算crc
        System.arraycopy(Net.short2byte(Net.h2l_short(CalmetoCollector.crc(dat, 0, dat.length - 2))), 0, dat, dat.length - 2, 2);

        return dat;
    }

    /**
     * Writes register 0xE004, bytes 164 and 165 of merged poll data;
     * ctrl_field_read_bat_type_set_w reads the same register back.
     */
    private byte[] ctrl_field_set_bat_type_set_w(String pn, byte devaddr, String id, byte[] b) {
        byte[] dat = new byte[7 + b.length + 2];

        // device addr
        dat[0] = devaddr;
        // fc code
        dat[1] = 0x10;
        dat[2] = (byte) 0xE0;
        dat[3] = (byte) 0x04;
        dat[4] =0;
        dat[5] =(byte) 0x01;

        // 长度
        dat[6] = 0x02;
        // 厂家协议中的业务数据
        System.arraycopy(b, 0, dat, 7, b.length);

        // 计算crc
        System.arraycopy(Net.short2byte(Net.h2l_short(CalmetoCollector.crc(dat, 0, dat.length - 2))), 0, dat, dat.length - 2, 2);

        return dat;
    }


    /**
     * Writes register 0xE005, bytes 166 and 167 of merged poll data, one register past
     * bat_type_set_w.
     */
    private byte[] ctrl_field_set_bat_over_volt_set(String pn, byte devaddr, String id, byte[] b) {
        byte[] dat = new byte[7 + b.length + 2];

        // device addr
        dat[0] = devaddr;
        // fc code
        dat[1] = 0x10;
        dat[2] = (byte) 0xE0;
        dat[3] = (byte) 0x05;
        dat[4] =0;
        dat[5] =(byte) 0x01;

        // 长度
        dat[6] = 0x02;
        // 厂家协议中的业务数据
        System.arraycopy(b, 0, dat, 7, b.length);

        // 计算crc
        System.arraycopy(Net.short2byte(Net.h2l_short(CalmetoCollector.crc(dat, 0, dat.length - 2))), 0, dat, dat.length - 2, 2);

        return dat;
    }

    /**
     * Writes register 0xE006, bytes 168 and 169 of merged poll data, with the same 11-byte layout
     * for a two-byte b.
     */
    private byte[] ctrl_field_set_bat_chg_limit_volt_set(String pn, byte devaddr, String id, byte[] b) {
        byte[] dat = new byte[7 + b.length + 2];

        // device addr
        dat[0] = devaddr;
        // fc code
        dat[1] = 0x10;
        dat[2] = (byte) 0xE0;
        dat[3] = (byte) 0x06;
        dat[4] =0;
        dat[5] =(byte) 0x01;

        // 长度
        dat[6] = 0x02;
        // 厂家协议中的业务数据
        System.arraycopy(b, 0, dat, 7, b.length);

        // 计算crc
        System.arraycopy(Net.short2byte(Net.h2l_short(CalmetoCollector.crc(dat, 0, dat.length - 2))), 0, dat, dat.length - 2, 2);

        return dat;
    }

    /**
     * Writes register 0xE007, bytes 170 and 171 of merged poll data; in ctrlRead this register is
     * read under the id bat_chg_const_set.
     */
    private byte[] ctrl_field_set_bat_const_volt_set(String pn, byte devaddr, String id, byte[] b) {
        byte[] dat = new byte[7 + b.length + 2];

        // device addr
        dat[0] = devaddr;
        // fc code
        dat[1] = 0x10;
        dat[2] = (byte) 0xE0;
        dat[3] = (byte) 0x07;
        dat[4] =0;
        dat[5] =(byte) 0x01;

        // 长度
        dat[6] = 0x02;
        // 厂家协议中的业务数据
        System.arraycopy(b, 0, dat, 7, b.length);

        // 计算crc
        System.arraycopy(Net.short2byte(Net.h2l_short(CalmetoCollector.crc(dat, 0, dat.length - 2))), 0, dat, dat.length - 2, 2);

        return dat;
    }

    /**
     * Writes register 0xE008, bytes 172 and 173 of merged poll data.
     */
    private byte[] ctrl_field_set_bat_improv_chg_volt_set(String pn, byte devaddr, String id, byte[] b) {
        byte[] dat = new byte[7 + b.length + 2];

        // device addr
        dat[0] = devaddr;
        // fc code
        dat[1] = 0x10;
        dat[2] = (byte) 0xE0;
        dat[3] = (byte) 0x08;
        dat[4] =0;
        dat[5] =(byte) 0x01;

        // 长度
        dat[6] = 0x02;
        // 厂家协议中的业务数据
        System.arraycopy(b, 0, dat, 7, b.length);

        // 计算crc
        System.arraycopy(Net.short2byte(Net.h2l_short(CalmetoCollector.crc(dat, 0, dat.length - 2))), 0, dat, dat.length - 2, 2);

        return dat;
    }

    /**
     * Writes register 0xE009, bytes 174 and 175 of merged poll data.
     */
    private byte[] ctrl_field_set_bat_float_fhg_volt_set(String pn, byte devaddr, String id, byte[] b) {
        byte[] dat = new byte[7 + b.length + 2];

        // device addr
        dat[0] = devaddr;
        // fc code
        dat[1] = 0x10;
        dat[2] = (byte) 0xE0;
        dat[3] = (byte) 0x09;
        dat[4] =0;
        dat[5] =(byte) 0x01;

        // 长度
        dat[6] = 0x02;
        // 厂家协议中的业务数据
        System.arraycopy(b, 0, dat, 7, b.length);

        // 计算crc
        System.arraycopy(Net.short2byte(Net.h2l_short(CalmetoCollector.crc(dat, 0, dat.length - 2))), 0, dat, dat.length - 2, 2);

        return dat;
    }

    /**
     * Writes register 0xE00A, bytes 176 and 177 of merged poll data.
     */
    private byte[] ctrl_field_set_bat_improv_chg_back_volt_set(String pn, byte devaddr, String id, byte[] b) {
        byte[] dat = new byte[7 + b.length + 2];

        // device addr
        dat[0] = devaddr;
        // fc code
        dat[1] = 0x10;
        dat[2] = (byte) 0xE0;
        dat[3] = (byte) 0x0A;
        dat[4] =0;
        dat[5] =(byte) 0x01;

        // 长度
        dat[6] = 0x02;
        // 厂家协议中的业务数据
        System.arraycopy(b, 0, dat, 7, b.length);

        // 计算crc
        System.arraycopy(Net.short2byte(Net.h2l_short(CalmetoCollector.crc(dat, 0, dat.length - 2))), 0, dat, dat.length - 2, 2);

        return dat;
    }

    /**
     * Writes register 0xE00B, bytes 178 and 179 of merged poll data; its id lacks the _set suffix
     * in both fieldCtrl and ctrlRead.
     */
    private byte[] ctrl_field_set_bat_over_dischg_back_volt(String pn, byte devaddr, String id, byte[] b) {
        byte[] dat = new byte[7 + b.length + 2];

        // device addr
        dat[0] = devaddr;
        // fc code
        dat[1] = 0x10;
        dat[2] = (byte) 0xE0;
        dat[3] = (byte) 0x0B;
        dat[4] =0;
        dat[5] =(byte) 0x01;

        // 长度
        dat[6] = 0x02;
        // 厂家协议中的业务数据
        System.arraycopy(b, 0, dat, 7, b.length);

        // 计算crc
        System.arraycopy(Net.short2byte(Net.h2l_short(CalmetoCollector.crc(dat, 0, dat.length - 2))), 0, dat, dat.length - 2, 2);

        return dat;
    }

    /**
     * Writes register 0xE00C, bytes 180 and 181 of merged poll data.
     */
    private byte[] ctrl_field_set_bat_under_volt_set(String pn, byte devaddr, String id, byte[] b) {
        byte[] dat = new byte[7 + b.length + 2];

        // device addr
        dat[0] = devaddr;
        // fc code
        dat[1] = 0x10;
        dat[2] = (byte) 0xE0;
        dat[3] = (byte) 0x0C;
        dat[4] =0;
        dat[5] =(byte) 0x01;

        // 长度
        dat[6] = 0x02;
        // 厂家协议中的业务数据
        System.arraycopy(b, 0, dat, 7, b.length);

        // 计算crc
        System.arraycopy(Net.short2byte(Net.h2l_short(CalmetoCollector.crc(dat, 0, dat.length - 2))), 0, dat, dat.length - 2, 2);

        return dat;
    }

    /**
     * Writes register 0xE00D, bytes 182 and 183 of merged poll data.
     */
    private byte[] ctrl_field_set_bat_over_dischg_volt_set(String pn, byte devaddr, String id, byte[] b) {
        byte[] dat = new byte[7 + b.length + 2];

        // device addr
        dat[0] = devaddr;
        // fc code
        dat[1] = 0x10;
        dat[2] = (byte) 0xE0;
        dat[3] = (byte) 0x0D;
        dat[4] =0;
        dat[5] =(byte) 0x01;

        // 长度
        dat[6] = 0x02;
        // 厂家协议中的业务数据
        System.arraycopy(b, 0, dat, 7, b.length);

        // 计算crc
        System.arraycopy(Net.short2byte(Net.h2l_short(CalmetoCollector.crc(dat, 0, dat.length - 2))), 0, dat, dat.length - 2, 2);

        return dat;
    }

    /**
     * Writes register 0xE00E, bytes 184 and 185 of merged poll data; the next writer jumps to
     * 0xE011, and no write targets 0xE00F or 0xE010.
     */
    private byte[] ctrl_field_set_bat_dischg_limit_volt_set(String pn, byte devaddr, String id, byte[] b) {
        byte[] dat = new byte[7 + b.length + 2];

        // device addr
        dat[0] = devaddr;
        // fc code
        dat[1] = 0x10;
        dat[2] = (byte) 0xE0;
        dat[3] = (byte) 0x0E;
        dat[4] =0;
        dat[5] =(byte) 0x01;

        // 长度
        dat[6] = 0x02;
        // 厂家协议中的业务数据
        System.arraycopy(b, 0, dat, 7, b.length);

        // 计算crc
        System.arraycopy(Net.short2byte(Net.h2l_short(CalmetoCollector.crc(dat, 0, dat.length - 2))), 0, dat, dat.length - 2, 2);

        return dat;
    }


    /**
     * Writes register 0xE011, bytes 190 and 191 of merged poll data.
     */
    private byte[] ctrl_field_set_bat_const_chg_time_set(String pn, byte devaddr, String id, byte[] b) {
        byte[] dat = new byte[7 + b.length + 2];

        // device addr
        dat[0] = devaddr;
        // fc code
        dat[1] = 0x10;
        dat[2] = (byte) 0xE0;
        dat[3] = (byte) 0x11;
        dat[4] =0;
        dat[5] =(byte) 0x01;

        // 长度
        dat[6] = 0x02;
        // 厂家协议中的业务数据
        System.arraycopy(b, 0, dat, 7, b.length);

        // 计算crc
        System.arraycopy(Net.short2byte(Net.h2l_short(CalmetoCollector.crc(dat, 0, dat.length - 2))), 0, dat, dat.length - 2, 2);

        return dat;
    }


    /**
     * Writes register 0xE012, bytes 192 and 193 of merged poll data.
     */
    private byte[] ctrl_field_set_bat_improv_chg_time_set(String pn, byte devaddr, String id, byte[] b) {
        byte[] dat = new byte[7 + b.length + 2];

        // device addr
        dat[0] = devaddr;
        // fc code
        dat[1] = 0x10;
        dat[2] = (byte) 0xE0;
        dat[3] = (byte) 0x12;
        dat[4] =0;
        dat[5] =(byte) 0x01;

        // 长度
        dat[6] = 0x02;
        // 厂家协议中的业务数据
        System.arraycopy(b, 0, dat, 7, b.length);

        // 计算crc
        System.arraycopy(Net.short2byte(Net.h2l_short(CalmetoCollector.crc(dat, 0, dat.length - 2))), 0, dat, dat.length - 2, 2);

        return dat;
    }

    /**
     * Writes register 0xE013, bytes 194 and 195 of merged poll data; no writer targets 0xE014.
     */
    private byte[] ctrl_field_set_bat_constx_chg_gap_time_set(String pn, byte devaddr, String id, byte[] b) {
        byte[] dat = new byte[7 + b.length + 2];

        // device addr
        dat[0] = devaddr;
        // fc code
        dat[1] = 0x10;
        dat[2] = (byte) 0xE0;
        dat[3] = (byte) 0x13;
        dat[4] =0;
        dat[5] =(byte) 0x01;

        // 长度
        dat[6] = 0x02;
        // 厂家协议中的业务数据
        System.arraycopy(b, 0, dat, 7, b.length);

        // 计算crc
        System.arraycopy(Net.short2byte(Net.h2l_short(CalmetoCollector.crc(dat, 0, dat.length - 2))), 0, dat, dat.length - 2, 2);

        return dat;
    }

    /**
     * Writes register 0xE015, bytes 198 and 199 of merged poll data.
     */
    private byte[] ctrl_field_set_chg_max_temper_set(String pn, byte devaddr, String id, byte[] b) {
        byte[] dat = new byte[7 + b.length + 2];

        // device addr
        dat[0] = devaddr;
        // fc code
        dat[1] = 0x10;
        dat[2] = (byte) 0xE0;
        dat[3] = (byte) 0x15;
        dat[4] =0;
        dat[5] =(byte) 0x01;

        // 长度
        dat[6] = 0x02;
        // 厂家协议中的业务数据
        System.arraycopy(b, 0, dat, 7, b.length);

        // 计算crc
        System.arraycopy(Net.short2byte(Net.h2l_short(CalmetoCollector.crc(dat, 0, dat.length - 2))), 0, dat, dat.length - 2, 2);

        return dat;
    }

    /**
     * Writes register 0xE016, bytes 200 and 201 of merged poll data.
     */
    private byte[] ctrl_field_set_chg_min_temper_set(String pn, byte devaddr, String id, byte[] b) {
        byte[] dat = new byte[7 + b.length + 2];

        // device addr
        dat[0] = devaddr;
        // fc code
        dat[1] = 0x10;
        dat[2] = (byte) 0xE0;
        dat[3] = (byte) 0x16;
        dat[4] =0;
        dat[5] =(byte) 0x01;

        // 长度
        dat[6] = 0x02;
        // 厂家协议中的业务数据
        System.arraycopy(b, 0, dat, 7, b.length);

        // 计算crc
        System.arraycopy(Net.short2byte(Net.h2l_short(CalmetoCollector.crc(dat, 0, dat.length - 2))), 0, dat, dat.length - 2, 2);

        return dat;
    }

    /**
     * Writes register 0xE017, bytes 202 and 203 of merged poll data.
     */
    private byte[] ctrl_field_set_dischg_max_temper_set(String pn, byte devaddr, String id, byte[] b) {
        byte[] dat = new byte[7 + b.length + 2];

        // device addr
        dat[0] = devaddr;
        // fc code
        dat[1] = 0x10;
        dat[2] = (byte) 0xE0;
        dat[3] = (byte) 0x17;
        dat[4] =0;
        dat[5] =(byte) 0x01;

        // 长度
        dat[6] = 0x02;
        // 厂家协议中的业务数据
        System.arraycopy(b, 0, dat, 7, b.length);

        // 计算crc
        System.arraycopy(Net.short2byte(Net.h2l_short(CalmetoCollector.crc(dat, 0, dat.length - 2))), 0, dat, dat.length - 2, 2);

        return dat;
    }

    /**
     * Writes register 0xE018, bytes 204 and 205 of merged poll data.
     */
    private byte[] ctrl_field_set_dischg_min_temper_set(String pn, byte devaddr, String id, byte[] b) {
        byte[] dat = new byte[7 + b.length + 2];

        // device addr
        dat[0] = devaddr;
        // fc code
        dat[1] = 0x10;
        dat[2] = (byte) 0xE0;
        dat[3] = (byte) 0x18;
        dat[4] =0;
        dat[5] =(byte) 0x01;

        // 长度
        dat[6] = 0x02;
        // 厂家协议中的业务数据
        System.arraycopy(b, 0, dat, 7, b.length);

        // 计算crc
        System.arraycopy(Net.short2byte(Net.h2l_short(CalmetoCollector.crc(dat, 0, dat.length - 2))), 0, dat, dat.length - 2, 2);

        return dat;
    }


    /**
     * Writes register 0xE01B, bytes 210 and 211 of merged poll data.
     */
    private byte[] ctrl_field_set_bat_switch_dc_volt_set(String pn, byte devaddr, String id, byte[] b) {
        byte[] dat = new byte[7 + b.length + 2];

        // device addr
        dat[0] = devaddr;
        // fc code
        dat[1] = 0x10;
        dat[2] = (byte) 0xE0;
        dat[3] = (byte) 0x1B;
        dat[4] =0;
        dat[5] =(byte) 0x01;

        // 长度
        dat[6] = 0x02;
        // 厂家协议中的业务数据
        System.arraycopy(b, 0, dat, 7, b.length);

        // 计算crc
        System.arraycopy(Net.short2byte(Net.h2l_short(CalmetoCollector.crc(dat, 0, dat.length - 2))), 0, dat, dat.length - 2, 2);

        return dat;
    }


    /**
     * Writes register 0xE01F, bytes 218 and 219 of merged poll data; it is the last register
     * covered by the battery_ctlr_set bulk write.
     */
    private byte[] ctrl_field_set_light_ctrl_volt_set(String pn, byte devaddr, String id, byte[] b) {
        byte[] dat = new byte[7 + b.length + 2];

        // device addr
        dat[0] = devaddr;
        // fc code
        dat[1] = 0x10;
        dat[2] = (byte) 0xE0;
        dat[3] = (byte) 0x1F;
        dat[4] =0;
        dat[5] =(byte) 0x01;

        // 长度
        dat[6] = 0x02;
        // 厂家协议中的业务数据
        System.arraycopy(b, 0, dat, 7, b.length);

        // 计算crc
        System.arraycopy(Net.short2byte(Net.h2l_short(CalmetoCollector.crc(dat, 0, dat.length - 2))), 0, dat, dat.length - 2, 2);

        return dat;
    }


    /**
     * Writes 0xE021, bytes 222 and 223 of merged poll data, with a one-register function 0x10
     * frame. The system_voltaget_set, pv_activation_set, type_of_battery_set, light_on_or_off_set,
     * rx_port_function_set and tx_port_function_set builders produce byte-identical frames for the
     * same b, so only b decides what the register receives.
     */
    private byte[] ctrl_field_set_smart_power_set(String pn, byte devaddr, String id, byte[] b) {
        byte[] dat = new byte[7 + b.length + 2];

        // device addr
        dat[0] = devaddr;
        // fc code
        dat[1] = 0x10;
        dat[2] = (byte) 0xE0;
        dat[3] = (byte) 0x21;
        dat[4] =0;
        dat[5] =(byte) 0x01;

        // 长度
        dat[6] = 0x02;
        // 厂家协议中的业务数据
        System.arraycopy(b, 0, dat, 7, b.length);

        // 计算crc
        System.arraycopy(Net.short2byte(Net.h2l_short(CalmetoCollector.crc(dat, 0, dat.length - 2))), 0, dat, dat.length - 2, 2);

        return dat;
    }


    /**
     * Identical frame to smart_power_set: register 0xE021, quantity 1, byte count 2; only the id
     * that selects it differs.
     */
    private byte[] ctrl_field_set_system_voltaget_set(String pn, byte devaddr, String id, byte[] b) {
        byte[] dat = new byte[7 + b.length + 2];

        // device addr
        dat[0] = devaddr;
        // fc code
        dat[1] = 0x10;
        dat[2] = (byte) 0xE0;
        dat[3] = (byte) 0x21;
        dat[4] =0;
        dat[5] =(byte) 0x01;

        // 长度
        dat[6] = 0x02;
        // 厂家协议中的业务数据
        System.arraycopy(b, 0, dat, 7, b.length);

        // 计算crc
        System.arraycopy(Net.short2byte(Net.h2l_short(CalmetoCollector.crc(dat, 0, dat.length - 2))), 0, dat, dat.length - 2, 2);

        return dat;
    }

    /**
     * Again register 0xE021 with one register and two data bytes; ctrlRead's pv_activation_set
     * read fetches the same register.
     */
    private byte[] ctrl_field_set_pv_activation_set(String pn, byte devaddr, String id, byte[] b) {
        byte[] dat = new byte[7 + b.length + 2];

        // device addr
        dat[0] = devaddr;
        // fc code
        dat[1] = 0x10;
        dat[2] = (byte) 0xE0;
        dat[3] = (byte) 0x21;
        dat[4] =0;
        dat[5] =(byte) 0x01;

        // 长度
        dat[6] = 0x02;
        // 厂家协议中的业务数据
        System.arraycopy(b, 0, dat, 7, b.length);

        // 计算crc
        System.arraycopy(Net.short2byte(Net.h2l_short(CalmetoCollector.crc(dat, 0, dat.length - 2))), 0, dat, dat.length - 2, 2);

        return dat;
    }

    /**
     * Register 0xE021 once more; this builder is reached through the id type_of_battery_set.
     */
    private byte[] ctrl_field_set_type_of_battery(String pn, byte devaddr, String id, byte[] b) {
        byte[] dat = new byte[7 + b.length + 2];

        // device addr
        dat[0] = devaddr;
        // fc code
        dat[1] = 0x10;
        dat[2] = (byte) 0xE0;
        dat[3] = (byte) 0x21;
        dat[4] =0;
        dat[5] =(byte) 0x01;

        // 长度
        dat[6] = 0x02;
        // 厂家协议中的业务数据
        System.arraycopy(b, 0, dat, 7, b.length);

        // 计算crc
        System.arraycopy(Net.short2byte(Net.h2l_short(CalmetoCollector.crc(dat, 0, dat.length - 2))), 0, dat, dat.length - 2, 2);

        return dat;
    }

    /**
     * Register 0xE021 again; this builder is reached through the id light_on_or_off_set.
     */
    private byte[] ctrl_field_set_light_on_or_off_set_w(String pn, byte devaddr, String id, byte[] b) {
        byte[] dat = new byte[7 + b.length + 2];

        // device addr
        dat[0] = devaddr;
        // fc code
        dat[1] = 0x10;
        dat[2] = (byte) 0xE0;
        dat[3] = (byte) 0x21;
        dat[4] =0;
        dat[5] =(byte) 0x01;

        // 长度
        dat[6] = 0x02;
        // 厂家协议中的业务数据
        System.arraycopy(b, 0, dat, 7, b.length);

        // 计算crc
        System.arraycopy(Net.short2byte(Net.h2l_short(CalmetoCollector.crc(dat, 0, dat.length - 2))), 0, dat, dat.length - 2, 2);

        return dat;
    }

    /**
     * Register 0xE021 again, reached through rx_port_function_set; the request matches those of
     * the other 0xE021 ids byte for byte.
     */
    private byte[] ctrl_field_set_rx_port_function_set(String pn, byte devaddr, String id, byte[] b) {
        byte[] dat = new byte[7 + b.length + 2];

        // device addr
        dat[0] = devaddr;
        // fc code
        dat[1] = 0x10;
        dat[2] = (byte) 0xE0;
        dat[3] = (byte) 0x21;
        dat[4] =0;
        dat[5] =(byte) 0x01;

        // 长度
        dat[6] = 0x02;
        // 厂家协议中的业务数据
        System.arraycopy(b, 0, dat, 7, b.length);

        // 计算crc
        System.arraycopy(Net.short2byte(Net.h2l_short(CalmetoCollector.crc(dat, 0, dat.length - 2))), 0, dat, dat.length - 2, 2);

        return dat;
    }

    /**
     * Register 0xE021 again, reached through tx_port_function_set; ctrlRead has no branch for this
     * id.
     */
    private byte[] ctrl_field_set_tx_port_function_set(String pn, byte devaddr, String id, byte[] b) {
        byte[] dat = new byte[7 + b.length + 2];

        // device addr
        dat[0] = devaddr;
        // fc code
        dat[1] = 0x10;
        dat[2] = (byte) 0xE0;
        dat[3] = (byte) 0x21;
        dat[4] =0;
        dat[5] =(byte) 0x01;

        // 长度
        dat[6] = 0x02;
        // 厂家协议中的业务数据
        System.arraycopy(b, 0, dat, 7, b.length);

        // 计算crc
        System.arraycopy(Net.short2byte(Net.h2l_short(CalmetoCollector.crc(dat, 0, dat.length - 2))), 0, dat, dat.length - 2, 2);

        return dat;
    }


    /**
     * Writes register 0xDF01, reached through the id cmd_machine_re_set. No fetch block covers
     * 0xDF01, since 0xE000 is the lowest start above register 301. The read for this id requests
     * the same register.
     */
    private byte[] ctrl_field_set_cmd_machine_reset(String pn, byte devaddr, String id, byte[] b) {
        byte[] dat = new byte[7 + b.length + 2];

        // device addr
        dat[0] = devaddr;
        // fc code
        dat[1] = 0x10;
        dat[2] = (byte) 0xDF;
        dat[3] = (byte) 0x01;
        dat[4] =0;
        dat[5] =(byte) 0x01;

        // 长度
        dat[6] = 0x02;
        // 厂家协议中的业务数据
        System.arraycopy(b, 0, dat, 7, b.length);

        // 计算crc
        System.arraycopy(Net.short2byte(Net.h2l_short(CalmetoCollector.crc(dat, 0, dat.length - 2))), 0, dat, dat.length - 2, 2);

        return dat;
    }


    /**
     * Function 6 write of register 0xDF0A; the frame is sized 4 + b.length + 2 and b is copied at
     * offset 4 as the register value.
     */
    private byte[] ctrl_field_set_test_mode_power_set(String pn, byte devaddr, String id, byte[] b) {
        // With the expected two-byte b, the frame is 8 bytes long: address, function, two address
        // bytes, two value bytes, two CRC bytes. switch_ctrl_set reaches the same register through
        // a two-register function 0x10 frame.
        byte[] dat = new byte[4 + b.length + 2];

        // device addr
        dat[0] = devaddr;
        // fc code
        dat[1] = 0x06;
        dat[2] = (byte) 0xDF;
        dat[3] = (byte) 0x0A;

        // 厂家协议中的业务数据
        System.arraycopy(b, 0, dat, 4, b.length);

        // 计算crc
        System.arraycopy(Net.short2byte(Net.h2l_short(CalmetoCollector.crc(dat, 0, dat.length - 2))), 0, dat, dat.length - 2, 2);

        return dat;
    }


    /**
     * Writes register 0xDF0B with the one-register function 0x10 layout; like the other 0xDF
     * registers, no fetch block reads it.
     */
    private byte[] ctrl_field_set_test_mode_time_set(String pn, byte devaddr, String id, byte[] b) {
        byte[] dat = new byte[7 + b.length + 2];

        // device addr
        dat[0] = devaddr;
        // fc code
        dat[1] = 0x10;
        dat[2] = (byte) 0xDF;
        dat[3] = (byte) 0x0B;
        dat[4] =0;
        dat[5] =(byte) 0x01;

        // 长度
        dat[6] = 0x02;
        // 厂家协议中的业务数据
        System.arraycopy(b, 0, dat, 7, b.length);

        // 计算crc
        System.arraycopy(Net.short2byte(Net.h2l_short(CalmetoCollector.crc(dat, 0, dat.length - 2))), 0, dat, dat.length - 2, 2);

        return dat;
    }

    /**
     * Writes register 0xDF0C, one past the pair covered by switch_ctrl_set, outside every fetch
     * block.
     */
    private byte[] ctrl_field_set_cmd_switch_dc_set(String pn, byte devaddr, String id, byte[] b) {
        byte[] dat = new byte[7 + b.length + 2];

        // device addr
        dat[0] = devaddr;
        // fc code
        dat[1] = 0x10;
        dat[2] = (byte) 0xDF;
        dat[3] = (byte) 0x0C;
        dat[4] =0;
        dat[5] =(byte) 0x01;

        // 长度
        dat[6] = 0x02;
        // 厂家协议中的业务数据
        System.arraycopy(b, 0, dat, 7, b.length);

        // 计算crc
        System.arraycopy(Net.short2byte(Net.h2l_short(CalmetoCollector.crc(dat, 0, dat.length - 2))), 0, dat, dat.length - 2, 2);

        return dat;
    }


    /**
     * Writes 0xE08D, bytes 250 and 251 of merged poll data. It is also the starting register of
     * the 39-register light_ctlr_set write, so both ids can change this value.
     */
    private byte[] ctrl_field_set_led_curr_set_w(String pn, byte devaddr, String id, byte[] b) {
        byte[] dat = new byte[7 + b.length + 2];

        // device addr
        dat[0] = devaddr;
        // fc code
        dat[1] = 0x10;
        dat[2] = (byte) 0xE0;
        dat[3] = (byte) 0x8D;
        dat[4] =0;
        dat[5] =(byte) 0x01;

        // 长度
        dat[6] = 0x02;
        // 厂家协议中的业务数据
        System.arraycopy(b, 0, dat, 7, b.length);

        // 计算crc
        System.arraycopy(Net.short2byte(Net.h2l_short(CalmetoCollector.crc(dat, 0, dat.length - 2))), 0, dat, dat.length - 2, 2);

        return dat;
    }

    /**
     * Writes register 0xE08E, bytes 252 and 253 of merged poll data.
     */
    private byte[] ctrl_field_set_atuo_power_set_w(String pn, byte devaddr, String id, byte[] b) {
        byte[] dat = new byte[7 + b.length + 2];

        // device addr
        dat[0] = devaddr;
        // fc code
        dat[1] = 0x10;
        dat[2] = (byte) 0xE0;
        dat[3] = (byte) 0x8E;
        dat[4] =0;
        dat[5] =(byte) 0x01;

        // 长度
        dat[6] = 0x02;
        // 厂家协议中的业务数据
        System.arraycopy(b, 0, dat, 7, b.length);

        // 计算crc
        System.arraycopy(Net.short2byte(Net.h2l_short(CalmetoCollector.crc(dat, 0, dat.length - 2))), 0, dat, dat.length - 2, 2);

        return dat;
    }

    /**
     * Writes register 0xE08F, bytes 254 and 255 of merged poll data.
     */
    private byte[] ctrl_field_set_light_ctrl_delay_time_set(String pn, byte devaddr, String id, byte[] b) {
        byte[] dat = new byte[7 + b.length + 2];

        // device addr
        dat[0] = devaddr;
        // fc code
        dat[1] = 0x10;
        dat[2] = (byte) 0xE0;
        dat[3] = (byte) 0x8F;
        dat[4] =0;
        dat[5] =(byte) 0x01;

        // 长度
        dat[6] = 0x02;
        // 厂家协议中的业务数据
        System.arraycopy(b, 0, dat, 7, b.length);

        // 计算crc
        System.arraycopy(Net.short2byte(Net.h2l_short(CalmetoCollector.crc(dat, 0, dat.length - 2))), 0, dat, dat.length - 2, 2);

        return dat;
    }

    /**
     * Writes register 0xE090, bytes 256 and 257 of merged poll data.
     */
    private byte[] ctrl_field_set_sensor_delay_time_set(String pn, byte devaddr, String id, byte[] b) {
        byte[] dat = new byte[7 + b.length + 2];

        // device addr
        dat[0] = devaddr;
        // fc code
        dat[1] = 0x10;
        dat[2] = (byte) 0xE0;
        dat[3] = (byte) 0x90;
        dat[4] =0;
        dat[5] =(byte) 0x01;

        // 长度
        dat[6] = 0x02;
        // 厂家协议中的业务数据
        System.arraycopy(b, 0, dat, 7, b.length);

        // 计算crc
        System.arraycopy(Net.short2byte(Net.h2l_short(CalmetoCollector.crc(dat, 0, dat.length - 2))), 0, dat, dat.length - 2, 2);

        return dat;
    }

    /**
     * Writes register 0xE091, bytes 258 and 259 of merged poll data.
     */
    private byte[] ctrl_field_set_sensor_distance_set(String pn, byte devaddr, String id, byte[] b) {
        byte[] dat = new byte[7 + b.length + 2];

        // device addr
        dat[0] = devaddr;
        // fc code
        dat[1] = 0x10;
        dat[2] = (byte) 0xE0;
        dat[3] = (byte) 0x91;
        dat[4] =0;
        dat[5] =(byte) 0x01;

        // 长度
        dat[6] = 0x02;
        // 厂家协议中的业务数据
        System.arraycopy(b, 0, dat, 7, b.length);

        // 计算crc
        System.arraycopy(Net.short2byte(Net.h2l_short(CalmetoCollector.crc(dat, 0, dat.length - 2))), 0, dat, dat.length - 2, 2);

        return dat;
    }

    /**
     * Nine numbered load slots each use three consecutive registers from 0xE092: time, then
     * sensor-on power, then sensor-off power. Slot n begins at 0xE092 + 3(n - 1), so slot 4 starts
     * at 0xE09B. This one writes 0xE092, bytes 260 and 261 of merged poll data.
     */
    private byte[] ctrl_field_set_load_time_1_set(String pn, byte devaddr, String id, byte[] b) {
        byte[] dat = new byte[7 + b.length + 2];

        // device addr
        dat[0] = devaddr;
        // fc code
        dat[1] = 0x10;
        dat[2] = (byte) 0xE0;
        dat[3] = (byte) 0x92;
        dat[4] =0;
        dat[5] =(byte) 0x01;

        // 长度
        dat[6] = 0x02;
        // 厂家协议中的业务数据
        System.arraycopy(b, 0, dat, 7, b.length);

        // 计算crc
        System.arraycopy(Net.short2byte(Net.h2l_short(CalmetoCollector.crc(dat, 0, dat.length - 2))), 0, dat, dat.length - 2, 2);

        return dat;
    }

    /**
     * Slot 1 sensor-on register 0xE093, bytes 262 and 263 of merged poll data.
     */
    private byte[] ctrl_field_set_load_sensor_on_power_1_set(String pn, byte devaddr, String id, byte[] b) {
        byte[] dat = new byte[7 + b.length + 2];

        // device addr
        dat[0] = devaddr;
        // fc code
        dat[1] = 0x10;
        dat[2] = (byte) 0xE0;
        dat[3] = (byte) 0x93;
        dat[4] =0;
        dat[5] =(byte) 0x01;

        // 长度
        dat[6] = 0x02;
        // 厂家协议中的业务数据
        System.arraycopy(b, 0, dat, 7, b.length);

        // 计算crc
        System.arraycopy(Net.short2byte(Net.h2l_short(CalmetoCollector.crc(dat, 0, dat.length - 2))), 0, dat, dat.length - 2, 2);

        return dat;
    }

    /**
     * Slot 1 sensor-off register 0xE094, bytes 264 and 265 of merged poll data.
     */
    private byte[] ctrl_field_set_load_sensor_off_power_1_set(String pn, byte devaddr, String id, byte[] b) {
        byte[] dat = new byte[7 + b.length + 2];

        // device addr
        dat[0] = devaddr;
        // fc code
        dat[1] = 0x10;
        dat[2] = (byte) 0xE0;
        dat[3] = (byte) 0x94;
        dat[4] =0;
        dat[5] =(byte) 0x01;

        // 长度
        dat[6] = 0x02;
        // 厂家协议中的业务数据
        System.arraycopy(b, 0, dat, 7, b.length);

        // 计算crc
        System.arraycopy(Net.short2byte(Net.h2l_short(CalmetoCollector.crc(dat, 0, dat.length - 2))), 0, dat, dat.length - 2, 2);

        return dat;
    }

    /**
     * Slot 2 begins at 0xE092 + 3 = 0xE095, bytes 266 and 267 of merged poll data.
     */
    private byte[] ctrl_field_set_load_time_2_set(String pn, byte devaddr, String id, byte[] b) {
        byte[] dat = new byte[7 + b.length + 2];

        // device addr
        dat[0] = devaddr;
        // fc code
        dat[1] = 0x10;
        dat[2] = (byte) 0xE0;
        dat[3] = (byte) 0x95;
        dat[4] =0;
        dat[5] =(byte) 0x01;

        // 长度
        dat[6] = 0x02;
        // 厂家协议中的业务数据
        System.arraycopy(b, 0, dat, 7, b.length);

        // 计算crc
        System.arraycopy(Net.short2byte(Net.h2l_short(CalmetoCollector.crc(dat, 0, dat.length - 2))), 0, dat, dat.length - 2, 2);

        return dat;
    }

    /**
     * Slot 2 sensor-on register 0xE096, bytes 268 and 269.
     */
    private byte[] ctrl_field_set_load_sensor_on_power_2_set(String pn, byte devaddr, String id, byte[] b) {
        byte[] dat = new byte[7 + b.length + 2];

        // device addr
        dat[0] = devaddr;
        // fc code
        dat[1] = 0x10;
        dat[2] = (byte) 0xE0;
        dat[3] = (byte) 0x96;
        dat[4] =0;
        dat[5] =(byte) 0x01;

        // 长度
        dat[6] = 0x02;
        // 厂家协议中的业务数据
        System.arraycopy(b, 0, dat, 7, b.length);

        // 计算crc
        System.arraycopy(Net.short2byte(Net.h2l_short(CalmetoCollector.crc(dat, 0, dat.length - 2))), 0, dat, dat.length - 2, 2);

        return dat;
    }

    /**
     * Slot 2 sensor-off register 0xE097, bytes 270 and 271.
     */
    private byte[] ctrl_field_set_load_sensor_off_power_2_set(String pn, byte devaddr, String id, byte[] b) {
        byte[] dat = new byte[7 + b.length + 2];

        // device addr
        dat[0] = devaddr;
        // fc code
        dat[1] = 0x10;
        dat[2] = (byte) 0xE0;
        dat[3] = (byte) 0x97;
        dat[4] =0;
        dat[5] =(byte) 0x01;

        // 长度
        dat[6] = 0x02;
        // 厂家协议中的业务数据
        System.arraycopy(b, 0, dat, 7, b.length);

        // 计算crc
        System.arraycopy(Net.short2byte(Net.h2l_short(CalmetoCollector.crc(dat, 0, dat.length - 2))), 0, dat, dat.length - 2, 2);

        return dat;
    }

    /**
     * Slot 3 begins at 0xE092 + 6 = 0xE098, bytes 272 and 273 of merged poll data.
     */
    private byte[] ctrl_field_set_load_time_3_set(String pn, byte devaddr, String id, byte[] b) {
        byte[] dat = new byte[7 + b.length + 2];

        // device addr
        dat[0] = devaddr;
        // fc code
        dat[1] = 0x10;
        dat[2] = (byte) 0xE0;
        dat[3] = (byte) 0x98;
        dat[4] =0;
        dat[5] =(byte) 0x01;

        // 长度
        dat[6] = 0x02;
        // 厂家协议中的业务数据
        System.arraycopy(b, 0, dat, 7, b.length);

        // 计算crc
        System.arraycopy(Net.short2byte(Net.h2l_short(CalmetoCollector.crc(dat, 0, dat.length - 2))), 0, dat, dat.length - 2, 2);

        return dat;
    }

    /**
     * Slot 3 sensor-on register 0xE099, bytes 274 and 275.
     */
    private byte[] ctrl_field_set_load_sensor_on_power_3_set(String pn, byte devaddr, String id, byte[] b) {
        byte[] dat = new byte[7 + b.length + 2];

        // device addr
        dat[0] = devaddr;
        // fc code
        dat[1] = 0x10;
        dat[2] = (byte) 0xE0;
        dat[3] = (byte) 0x99;
        dat[4] =0;
        dat[5] =(byte) 0x01;

        // 长度
        dat[6] = 0x02;
        // 厂家协议中的业务数据
        System.arraycopy(b, 0, dat, 7, b.length);

        // 计算crc
        System.arraycopy(Net.short2byte(Net.h2l_short(CalmetoCollector.crc(dat, 0, dat.length - 2))), 0, dat, dat.length - 2, 2);

        return dat;
    }

    /**
     * Slot 3 sensor-off register 0xE09A, bytes 276 and 277.
     */
    private byte[] ctrl_field_set_load_sensor_off_power_3_set(String pn, byte devaddr, String id, byte[] b) {
        byte[] dat = new byte[7 + b.length + 2];

        // device addr
        dat[0] = devaddr;
        // fc code
        dat[1] = 0x10;
        dat[2] = (byte) 0xE0;
        dat[3] = (byte) 0x9A;
        dat[4] =0;
        dat[5] =(byte) 0x01;

        // 长度
        dat[6] = 0x02;
        // 厂家协议中的业务数据
        System.arraycopy(b, 0, dat, 7, b.length);

        // 计算crc
        System.arraycopy(Net.short2byte(Net.h2l_short(CalmetoCollector.crc(dat, 0, dat.length - 2))), 0, dat, dat.length - 2, 2);

        return dat;
    }

    /**
     * Slot 4 begins at 0xE09B, bytes 278 and 279 of merged poll data.
     */
    private byte[] ctrl_field_set_load_time_4_set(String pn, byte devaddr, String id, byte[] b) {
        byte[] dat = new byte[7 + b.length + 2];

        // device addr
        dat[0] = devaddr;
        // fc code
        dat[1] = 0x10;
        dat[2] = (byte) 0xE0;
        dat[3] = (byte) 0x9B;
        dat[4] =0;
        dat[5] =(byte) 0x01;

        // 长度
        dat[6] = 0x02;
        // 厂家协议中的业务数据
        System.arraycopy(b, 0, dat, 7, b.length);

        // 计算crc
        System.arraycopy(Net.short2byte(Net.h2l_short(CalmetoCollector.crc(dat, 0, dat.length - 2))), 0, dat, dat.length - 2, 2);

        return dat;
    }

    /**
     * Slot 4 sensor-on register 0xE09C, bytes 280 and 281.
     */
    private byte[] ctrl_field_set_load_sensor_on_power_4_set(String pn, byte devaddr, String id, byte[] b) {
        byte[] dat = new byte[7 + b.length + 2];

        // device addr
        dat[0] = devaddr;
        // fc code
        dat[1] = 0x10;
        dat[2] = (byte) 0xE0;
        dat[3] = (byte) 0x9C;
        dat[4] =0;
        dat[5] =(byte) 0x01;

        // 长度
        dat[6] = 0x02;
        // 厂家协议中的业务数据
        System.arraycopy(b, 0, dat, 7, b.length);

        // 计算crc
        System.arraycopy(Net.short2byte(Net.h2l_short(CalmetoCollector.crc(dat, 0, dat.length - 2))), 0, dat, dat.length - 2, 2);

        return dat;
    }

    /**
     * Slot 4 sensor-off register 0xE09D, bytes 282 and 283.
     */
    private byte[] ctrl_field_set_load_sensor_off_power_4_set(String pn, byte devaddr, String id, byte[] b) {
        byte[] dat = new byte[7 + b.length + 2];

        // device addr
        dat[0] = devaddr;
        // fc code
        dat[1] = 0x10;
        dat[2] = (byte) 0xE0;
        dat[3] = (byte) 0x9D;
        dat[4] =0;
        dat[5] =(byte) 0x01;

        // 长度
        dat[6] = 0x02;
        // 厂家协议中的业务数据
        System.arraycopy(b, 0, dat, 7, b.length);

        // 计算crc
        System.arraycopy(Net.short2byte(Net.h2l_short(CalmetoCollector.crc(dat, 0, dat.length - 2))), 0, dat, dat.length - 2, 2);

        return dat;
    }

    /**
     * Slot 5 begins at 0xE092 + 12 = 0xE09E, bytes 284 and 285 of merged poll data.
     */
    private byte[] ctrl_field_set_load_time_5_set(String pn, byte devaddr, String id, byte[] b) {
        byte[] dat = new byte[7 + b.length + 2];

        // device addr
        dat[0] = devaddr;
        // fc code
        dat[1] = 0x10;
        dat[2] = (byte) 0xE0;
        dat[3] = (byte) 0x9E;
        dat[4] =0;
        dat[5] =(byte) 0x01;

        // 长度
        dat[6] = 0x02;
        // 厂家协议中的业务数据
        System.arraycopy(b, 0, dat, 7, b.length);

        // 计算crc
        System.arraycopy(Net.short2byte(Net.h2l_short(CalmetoCollector.crc(dat, 0, dat.length - 2))), 0, dat, dat.length - 2, 2);

        return dat;
    }

    /**
     * Slot 5 sensor-on register 0xE09F, bytes 286 and 287.
     */
    private byte[] ctrl_field_set_load_sensor_on_power_5_set(String pn, byte devaddr, String id, byte[] b) {
        byte[] dat = new byte[7 + b.length + 2];

        // device addr
        dat[0] = devaddr;
        // fc code
        dat[1] = 0x10;
        dat[2] = (byte) 0xE0;
        dat[3] = (byte) 0x9F;
        dat[4] =0;
        dat[5] =(byte) 0x01;

        // 长度
        dat[6] = 0x02;
        // 厂家协议中的业务数据
        System.arraycopy(b, 0, dat, 7, b.length);

        // 计算crc
        System.arraycopy(Net.short2byte(Net.h2l_short(CalmetoCollector.crc(dat, 0, dat.length - 2))), 0, dat, dat.length - 2, 2);

        return dat;
    }

    /**
     * Slot 5 sensor-off register 0xE0A0, bytes 288 and 289; the low address byte 0xA0 needs the
     * byte cast like every value above 0x7F.
     */
    private byte[] ctrl_field_set_load_sensor_off_power_5_set(String pn, byte devaddr, String id, byte[] b) {
        byte[] dat = new byte[7 + b.length + 2];

        // device addr
        dat[0] = devaddr;
        // fc code
        dat[1] = 0x10;
        dat[2] = (byte) 0xE0;
        dat[3] = (byte) 0xA0;
        dat[4] =0;
        dat[5] =(byte) 0x01;

        // 长度
        dat[6] = 0x02;
        // 厂家协议中的业务数据
        System.arraycopy(b, 0, dat, 7, b.length);

        // 计算crc
        System.arraycopy(Net.short2byte(Net.h2l_short(CalmetoCollector.crc(dat, 0, dat.length - 2))), 0, dat, dat.length - 2, 2);

        return dat;
    }

    /**
     * Slot 6 begins at 0xE092 + 15 = 0xE0A1, bytes 290 and 291 of merged poll data.
     */
    private byte[] ctrl_field_set_load_time_6_set(String pn, byte devaddr, String id, byte[] b) {
        byte[] dat = new byte[7 + b.length + 2];

        // device addr
        dat[0] = devaddr;
        // fc code
        dat[1] = 0x10;
        dat[2] = (byte) 0xE0;
        dat[3] = (byte) 0xA1;
        dat[4] =0;
        dat[5] =(byte) 0x01;

        // 长度
        dat[6] = 0x02;
        // 厂家协议中的业务数据
        System.arraycopy(b, 0, dat, 7, b.length);

        // 计算crc
        System.arraycopy(Net.short2byte(Net.h2l_short(CalmetoCollector.crc(dat, 0, dat.length - 2))), 0, dat, dat.length - 2, 2);

        return dat;
    }

    /**
     * Slot 6 sensor-on register 0xE0A2, bytes 292 and 293.
     */
    private byte[] ctrl_field_set_load_sensor_on_power_6_set(String pn, byte devaddr, String id, byte[] b) {
        byte[] dat = new byte[7 + b.length + 2];

        // device addr
        dat[0] = devaddr;
        // fc code
        dat[1] = 0x10;
        dat[2] = (byte) 0xE0;
        dat[3] = (byte) 0xA2;
        dat[4] =0;
        dat[5] =(byte) 0x01;

        // 长度
        dat[6] = 0x02;
        // 厂家协议中的业务数据
        System.arraycopy(b, 0, dat, 7, b.length);

        // 计算crc
        System.arraycopy(Net.short2byte(Net.h2l_short(CalmetoCollector.crc(dat, 0, dat.length - 2))), 0, dat, dat.length - 2, 2);

        return dat;
    }

    /**
     * Slot 6 sensor-off register 0xE0A3, bytes 294 and 295.
     */
    private byte[] ctrl_field_set_load_sensor_off_power_6_set(String pn, byte devaddr, String id, byte[] b) {
        byte[] dat = new byte[7 + b.length + 2];

        // device addr
        dat[0] = devaddr;
        // fc code
        dat[1] = 0x10;
        dat[2] = (byte) 0xE0;
        dat[3] = (byte) 0xA3;
        dat[4] =0;
        dat[5] =(byte) 0x01;

        // 长度
        dat[6] = 0x02;
        // 厂家协议中的业务数据
        System.arraycopy(b, 0, dat, 7, b.length);

        // 计算crc
        System.arraycopy(Net.short2byte(Net.h2l_short(CalmetoCollector.crc(dat, 0, dat.length - 2))), 0, dat, dat.length - 2, 2);

        return dat;
    }

    /**
     * Slot 7 begins at 0xE092 + 18 = 0xE0A4, bytes 296 and 297 of merged poll data.
     */
    private byte[] ctrl_field_set_load_time_7_set(String pn, byte devaddr, String id, byte[] b) {
        byte[] dat = new byte[7 + b.length + 2];

        // device addr
        dat[0] = devaddr;
        // fc code
        dat[1] = 0x10;
        dat[2] = (byte) 0xE0;
        dat[3] = (byte) 0xA4;
        dat[4] =0;
        dat[5] =(byte) 0x01;

        // 长度
        dat[6] = 0x02;
        // 厂家协议中的业务数据
        System.arraycopy(b, 0, dat, 7, b.length);

        // 计算crc
        System.arraycopy(Net.short2byte(Net.h2l_short(CalmetoCollector.crc(dat, 0, dat.length - 2))), 0, dat, dat.length - 2, 2);

        return dat;
    }

    /**
     * Slot 7 sensor-on register 0xE0A5, bytes 298 and 299.
     */
    private byte[] ctrl_field_set_load_sensor_on_power_7_set(String pn, byte devaddr, String id, byte[] b) {
        byte[] dat = new byte[7 + b.length + 2];

        // device addr
        dat[0] = devaddr;
        // fc code
        dat[1] = 0x10;
        dat[2] = (byte) 0xE0;
        dat[3] = (byte) 0xA5;
        dat[4] =0;
        dat[5] =(byte) 0x01;

        // 长度
        dat[6] = 0x02;
        // 厂家协议中的业务数据
        System.arraycopy(b, 0, dat, 7, b.length);

        // 计算crc
        System.arraycopy(Net.short2byte(Net.h2l_short(CalmetoCollector.crc(dat, 0, dat.length - 2))), 0, dat, dat.length - 2, 2);

        return dat;
    }

    /**
     * Slot 7 sensor-off register 0xE0A6, bytes 300 and 301.
     */
    private byte[] ctrl_field_set_load_sensor_off_power_7_set(String pn, byte devaddr, String id, byte[] b) {
        byte[] dat = new byte[7 + b.length + 2];

        // device addr
        dat[0] = devaddr;
        // fc code
        dat[1] = 0x10;
        dat[2] = (byte) 0xE0;
        dat[3] = (byte) 0xA6;
        dat[4] =0;
        dat[5] =(byte) 0x01;

        // 长度
        dat[6] = 0x02;
        // 厂家协议中的业务数据
        System.arraycopy(b, 0, dat, 7, b.length);

        // 计算crc
        System.arraycopy(Net.short2byte(Net.h2l_short(CalmetoCollector.crc(dat, 0, dat.length - 2))), 0, dat, dat.length - 2, 2);

        return dat;
    }

    /**
     * Slot 8 begins at 0xE092 + 21 = 0xE0A7, bytes 302 and 303 of merged poll data.
     */
    private byte[] ctrl_field_set_load_time_8_set(String pn, byte devaddr, String id, byte[] b) {
        byte[] dat = new byte[7 + b.length + 2];

        // device addr
        dat[0] = devaddr;
        // fc code
        dat[1] = 0x10;
        dat[2] = (byte) 0xE0;
        dat[3] = (byte) 0xA7;
        dat[4] =0;
        dat[5] =(byte) 0x01;

        // 长度
        dat[6] = 0x02;
        // 厂家协议中的业务数据
        System.arraycopy(b, 0, dat, 7, b.length);

        // 计算crc
        System.arraycopy(Net.short2byte(Net.h2l_short(CalmetoCollector.crc(dat, 0, dat.length - 2))), 0, dat, dat.length - 2, 2);

        return dat;
    }

    /**
     * Slot 8 sensor-on register 0xE0A8, bytes 304 and 305.
     */
    private byte[] ctrl_field_set_load_sensor_on_power_8_set(String pn, byte devaddr, String id, byte[] b) {
        byte[] dat = new byte[7 + b.length + 2];

        // device addr
        dat[0] = devaddr;
        // fc code
        dat[1] = 0x10;
        dat[2] = (byte) 0xE0;
        dat[3] = (byte) 0xA8;
        dat[4] =0;
        dat[5] =(byte) 0x01;

        // 长度
        dat[6] = 0x02;
        // 厂家协议中的业务数据
        System.arraycopy(b, 0, dat, 7, b.length);

        // 计算crc
        System.arraycopy(Net.short2byte(Net.h2l_short(CalmetoCollector.crc(dat, 0, dat.length - 2))), 0, dat, dat.length - 2, 2);

        return dat;
    }

    /**
     * Slot 8 sensor-off register 0xE0A9, bytes 306 and 307.
     */
    private byte[] ctrl_field_set_load_sensor_off_power_8_set(String pn, byte devaddr, String id, byte[] b) {
        byte[] dat = new byte[7 + b.length + 2];

        // device addr
        dat[0] = devaddr;
        // fc code
        dat[1] = 0x10;
        dat[2] = (byte) 0xE0;
        dat[3] = (byte) 0xA9;
        dat[4] =0;
        dat[5] =(byte) 0x01;

        // 长度
        dat[6] = 0x02;
        // 厂家协议中的业务数据
        System.arraycopy(b, 0, dat, 7, b.length);

        // 计算crc
        System.arraycopy(Net.short2byte(Net.h2l_short(CalmetoCollector.crc(dat, 0, dat.length - 2))), 0, dat, dat.length - 2, 2);

        return dat;
    }

    /**
     * Slot 9 begins at 0xE092 + 24 = 0xE0AA, bytes 308 and 309 of merged poll data; fieldCtrl
     * reaches it through the id load_time_9_set.
     */
    private byte[] ctrl_field_set_load_time_9(String pn, byte devaddr, String id, byte[] b) {
        byte[] dat = new byte[7 + b.length + 2];

        // device addr
        dat[0] = devaddr;
        // fc code
        dat[1] = 0x10;
        dat[2] = (byte) 0xE0;
        dat[3] = (byte) 0xAA;
        dat[4] =0;
        dat[5] =(byte) 0x01;

        // 长度
        dat[6] = 0x02;
        // 厂家协议中的业务数据
        System.arraycopy(b, 0, dat, 7, b.length);

        // 计算crc
        System.arraycopy(Net.short2byte(Net.h2l_short(CalmetoCollector.crc(dat, 0, dat.length - 2))), 0, dat, dat.length - 2, 2);

        return dat;
    }

    /**
     * Slot 9 sensor-on register 0xE0AB, bytes 310 and 311.
     */
    private byte[] ctrl_field_set_load_sensor_on_power_9_set(String pn, byte devaddr, String id, byte[] b) {
        byte[] dat = new byte[7 + b.length + 2];

        // device addr
        dat[0] = devaddr;
        // fc code
        dat[1] = 0x10;
        dat[2] = (byte) 0xE0;
        dat[3] = (byte) 0xAB;
        dat[4] =0;
        dat[5] =(byte) 0x01;

        // 长度
        dat[6] = 0x02;
        // 厂家协议中的业务数据
        System.arraycopy(b, 0, dat, 7, b.length);

        // 计算crc
        System.arraycopy(Net.short2byte(Net.h2l_short(CalmetoCollector.crc(dat, 0, dat.length - 2))), 0, dat, dat.length - 2, 2);

        return dat;
    }

    /**
     * Slot 9 sensor-off register 0xE0AC, bytes 312 and 313, the last of the nine three-register
     * slots.
     */
    private byte[] ctrl_field_set_load_sensor_off_power_9_set(String pn, byte devaddr, String id, byte[] b) {
        byte[] dat = new byte[7 + b.length + 2];

        // device addr
        dat[0] = devaddr;
        // fc code
        dat[1] = 0x10;
        dat[2] = (byte) 0xE0;
        dat[3] = (byte) 0xAC;
        dat[4] =0;
        dat[5] =(byte) 0x01;

        // 长度
        dat[6] = 0x02;
        // 厂家协议中的业务数据
        System.arraycopy(b, 0, dat, 7, b.length);

        // 计算crc
        System.arraycopy(Net.short2byte(Net.h2l_short(CalmetoCollector.crc(dat, 0, dat.length - 2))), 0, dat, dat.length - 2, 2);

        return dat;
    }

    /**
     * Continues the same three-register pattern after slot 9: 0xE0AD, bytes 314 and 315 of merged
     * poll data.
     */
    private byte[] ctrl_field_set_load_morning_light_time_set(String pn, byte devaddr, String id, byte[] b) {
        byte[] dat = new byte[7 + b.length + 2];

        // device addr
        dat[0] = devaddr;
        // fc code
        dat[1] = 0x10;
        dat[2] = (byte) 0xE0;
        dat[3] = (byte) 0xAD;
        dat[4] =0;
        dat[5] =(byte) 0x01;

        // 长度
        dat[6] = 0x02;
        // 厂家协议中的业务数据
        System.arraycopy(b, 0, dat, 7, b.length);

        // 计算crc
        System.arraycopy(Net.short2byte(Net.h2l_short(CalmetoCollector.crc(dat, 0, dat.length - 2))), 0, dat, dat.length - 2, 2);

        return dat;
    }

    /**
     * Register 0xE0AE, second of the morning group, bytes 316 and 317.
     */
    private byte[] ctrl_field_set_load_morn_light_sensor_on_power_set(String pn, byte devaddr, String id, byte[] b) {
        byte[] dat = new byte[7 + b.length + 2];

        // device addr
        dat[0] = devaddr;
        // fc code
        dat[1] = 0x10;
        dat[2] = (byte) 0xE0;
        dat[3] = (byte) 0xAE;
        dat[4] =0;
        dat[5] =(byte) 0x01;

        // 长度
        dat[6] = 0x02;
        // 厂家协议中的业务数据
        System.arraycopy(b, 0, dat, 7, b.length);

        // 计算crc
        System.arraycopy(Net.short2byte(Net.h2l_short(CalmetoCollector.crc(dat, 0, dat.length - 2))), 0, dat, dat.length - 2, 2);

        return dat;
    }

    /**
     * Register 0xE0AF, third of the morning group, bytes 318 and 319.
     */
    private byte[] ctrl_field_set_load_morn_light_sensor_off_power_set(String pn, byte devaddr, String id, byte[] b) {
        byte[] dat = new byte[7 + b.length + 2];

        // device addr
        dat[0] = devaddr;
        // fc code
        dat[1] = 0x10;
        dat[2] = (byte) 0xE0;
        dat[3] = (byte) 0xAF;
        dat[4] =0;
        dat[5] =(byte) 0x01;

        // 长度
        dat[6] = 0x02;
        // 厂家协议中的业务数据
        System.arraycopy(b, 0, dat, 7, b.length);

        // 计算crc
        System.arraycopy(Net.short2byte(Net.h2l_short(CalmetoCollector.crc(dat, 0, dat.length - 2))), 0, dat, dat.length - 2, 2);

        return dat;
    }

    /**
     * Writes register 0xE0B0, bytes 320 and 321 of merged poll data.
     */
    private byte[] ctrl_field_set_auto_power_start_user1_volt_set(String pn, byte devaddr, String id, byte[] b) {
        byte[] dat = new byte[7 + b.length + 2];

        // device addr
        dat[0] = devaddr;
        // fc code
        dat[1] = 0x10;
        dat[2] = (byte) 0xE0;
        dat[3] = (byte) 0xB0;
        dat[4] =0;
        dat[5] =(byte) 0x01;

        // 长度
        dat[6] = 0x02;
        // 厂家协议中的业务数据
        System.arraycopy(b, 0, dat, 7, b.length);

        // 计算crc
        System.arraycopy(Net.short2byte(Net.h2l_short(CalmetoCollector.crc(dat, 0, dat.length - 2))), 0, dat, dat.length - 2, 2);

        return dat;
    }

    /**
     * Writes register 0xE0B1, bytes 322 and 323 of merged poll data.
     */
    private byte[] ctrl_field_set_auto_power_stop_user1_volt_set(String pn, byte devaddr, String id, byte[] b) {
        byte[] dat = new byte[7 + b.length + 2];

        // device addr
        dat[0] = devaddr;
        // fc code
        dat[1] = 0x10;
        dat[2] = (byte) 0xE0;
        dat[3] = (byte) 0xB1;
        dat[4] =0;
        dat[5] =(byte) 0x01;

        // 长度
        dat[6] = 0x02;
        // 厂家协议中的业务数据
        System.arraycopy(b, 0, dat, 7, b.length);

        // 计算crc
        System.arraycopy(Net.short2byte(Net.h2l_short(CalmetoCollector.crc(dat, 0, dat.length - 2))), 0, dat, dat.length - 2, 2);

        return dat;
    }

    /**
     * Writes register 0xE0B3, bytes 326 and 327 of merged poll data, the last register covered by
     * the light_ctlr_set bulk write.
     */
    private byte[] ctrl_field_set_auto_power_stop_user1_curr_set(String pn, byte devaddr, String id, byte[] b) {
        byte[] dat = new byte[7 + b.length + 2];

        // device addr
        dat[0] = devaddr;
        // fc code
        dat[1] = 0x10;
        dat[2] = (byte) 0xE0;
        dat[3] = (byte) 0xB3;
        dat[4] =0;
        dat[5] =(byte) 0x01;

        // 长度
        dat[6] = 0x02;
        // 厂家协议中的业务数据
        System.arraycopy(b, 0, dat, 7, b.length);

        // 计算crc
        System.arraycopy(Net.short2byte(Net.h2l_short(CalmetoCollector.crc(dat, 0, dat.length - 2))), 0, dat, dat.length - 2, 2);

        return dat;
    }


    /**
     * Bulk function 0x10 write from 0xE08D, covering every single-register write from
     * led_curr_set_w through auto_power_stop_user1_curr_set at once. fieldCtrl reaches it through
     * the id light_ctlr_set. Byte count 0x4E is 78, so b must be 78 bytes, giving an 87-byte
     * frame; in merged poll data the same registers are bytes 250 to 327.
     */
    private byte[] ctrl_field_set_all_optionalt(String pn, byte devaddr, String id, byte[] b) {
        byte[] dat = new byte[7 + b.length + 2];

        // device addr
        dat[0] = devaddr;
        // fc code
        dat[1] = 0x10;
        dat[2] = (byte) 0xE0;
        dat[3] = (byte) 0x8D;
        dat[4] =0;
        // 0x27 is 39 registers; 0xE08D + 38 = 0xE0B3 is the last register written.
        dat[5] =(byte) 0x27;

        // 长度
        dat[6] = 0x4E;
        // 厂家协议中的业务数据
        System.arraycopy(b, 0, dat, 7, b.length);

        // 计算crc
        System.arraycopy(Net.short2byte(Net.h2l_short(CalmetoCollector.crc(dat, 0, dat.length - 2))), 0, dat, dat.length - 2, 2);

        return dat;
    }
    /**
     * Maps a setting id to a function 3 read request for the register or block holding that
     * setting, addressed to devaddr. Matching works like fieldCtrl: ordered equals tests, first
     * match wins, and an unknown or null id gives null with an error log. Six ids (smart_power_set
     * through rx_port_function_set) all read 0xE021 and so produce the same request bytes.
     */
    @Override
    public byte[] ctrlRead(final String pn, final byte devaddr, final String id) {

        // Null until a branch assigns a request.
        byte[] by = null;
        // The ids mostly mirror fieldCtrl's and also include three that fieldCtrl does not handle:
        // bat_chg_const_set, bat_rate_cap and charging_status.
        if ("device_address_set".equals(id)) {
            by = ctrl_field_read_device_address_set(pn, devaddr, id);
        } else if ("bat_rate_volt_set".equals(id)) {
            by = ctrl_field_read_bat_rate_volt_set(pn, devaddr, id);
        } else if ("bat_type_set_w".equals(id)) {
            by = ctrl_field_read_bat_type_set_w(pn, devaddr, id);
        } else if ("bat_over_volt_set".equals(id)) {
            by = ctrl_field_read_bat_over_volt_set(pn, devaddr, id);
        } else if ("bat_chg_limit_volt_set".equals(id)) {
            by = ctrl_field_read_bat_chg_limit_volt_set(pn, devaddr, id);
        } else if ("bat_chg_const_set".equals(id)) {
            by = ctrl_field_read_bat_chg_const_set(pn, devaddr, id);
        } else if ("bat_improv_chg_volt_set".equals(id)) {
            by = ctrl_field_read_bat_improv_chg_volt_set(pn, devaddr, id);
        } else if ("bat_float_fhg_volt_set".equals(id)) {
            by = ctrl_field_read_bat_float_fhg_volt_set(pn, devaddr, id);
        } else if ("bat_improv_chg_back_volt_set".equals(id)) {
            by = ctrl_field_read_bat_improv_chg_back_volt_set(pn, devaddr, id);
        } else if ("bat_over_dischg_back_volt".equals(id)) {
            by = ctrl_field_read_bat_over_dischg_back_volt(pn, devaddr, id);
        } else if ("bat_under_volt_set".equals(id)) {
            by = ctrl_field_read_bat_under_volt_set(pn, devaddr, id);
        } else if ("bat_over_dischg_volt_set".equals(id)) {
            by = ctrl_field_read_bat_over_dischg_volt_set(pn, devaddr, id);
        } else if ("bat_dischg_limit_volt_set".equals(id)) {
            by = ctrl_field_read_bat_dischg_limit_volt_set(pn, devaddr, id);
        } else if ("bat_const_chg_time_set".equals(id)) {
            by = ctrl_field_read_bat_const_chg_time_set(pn, devaddr, id);
        } else if ("bat_improv_chg_time_set".equals(id)) {
            by = ctrl_field_read_bat_improv_chg_time_set(pn, devaddr, id);
        } else if ("bat_constx_chg_gap_time_set".equals(id)) {
            by = ctrl_field_read_bat_constx_chg_gap_time_set(pn, devaddr, id);
        } else if ("chg_max_temper_set".equals(id)) {
            by = ctrl_field_read_chg_max_temper_set(pn, devaddr, id);
        } else if ("chg_min_temper_set".equals(id)) {
            by = ctrl_field_read_chg_min_temper_set(pn, devaddr, id);
        } else if ("dischg_max_temper_set".equals(id)) {
            by = ctrl_field_read_dischg_max_temper_set(pn, devaddr, id);
        } else if ("dischg_min_temper_set".equals(id)) {
            by = ctrl_field_read_dischg_min_temper_set(pn, devaddr, id);
        } else if ("bat_switch_dc_volt_set".equals(id)) {
            by = ctrl_field_read_bat_switch_dc_volt_set(pn, devaddr, id);
        } else if ("light_ctrl_volt_set".equals(id)) {
            by = ctrl_field_read_light_ctrl_volt_set(pn, devaddr, id);
        } else if ("smart_power_set".equals(id)) {
            by = ctrl_field_read_smart_power_set(pn, devaddr, id);
        } else if ("system_voltaget_set".equals(id)) {
            by = ctrl_field_read_system_voltaget_set(pn, devaddr, id);
        } else if ("pv_activation_set".equals(id)) {
            by = ctrl_field_read_pv_activation_set(pn, devaddr, id);
        } else if ("type_of_battery_set".equals(id)) {
            by = ctrl_field_read_type_of_battery(pn, devaddr, id);
        } else if ("light_on_or_off_set".equals(id)) {
            by = ctrl_field_read_light_on_or_off_set_w(pn, devaddr, id);
        } else if ("rx_port_function_set".equals(id)) {
            by = ctrl_field_read_rx_port_function_set(pn, devaddr, id);
        } else if ("cmd_machine_re_set".equals(id)) {
            by = ctrl_field_read_cmd_machine_reset(pn, devaddr, id);
        } else if ("test_mode_power_set".equals(id)) {
            by = ctrl_field_read_test_mode_power_set(pn, devaddr, id);
        } else if ("test_mode_time_set".equals(id)) {
            by = ctrl_field_read_test_mode_time_set(pn, devaddr, id);
        } else if ("cmd_switch_dc_set".equals(id)) {
            by = ctrl_field_read_cmd_switch_dc_set(pn, devaddr, id);
        } else if ("led_curr_set_w".equals(id)) {
            by = ctrl_field_read_led_curr_set_w(pn, devaddr, id);
        } else if ("atuo_power_set_w".equals(id)) {
            by = ctrl_field_read_atuo_power_set_w(pn, devaddr, id);
        } else if ("light_ctrl_delay_time_set".equals(id)) {
            by = ctrl_field_read_light_ctrl_delay_time_set(pn, devaddr, id);
        } else if ("sensor_delay_time_set".equals(id)) {
            by = ctrl_field_read_sensor_delay_time_set(pn, devaddr, id);
        } else if ("sensor_distance_set".equals(id)) {
            by = ctrl_field_read_sensor_distance_set(pn, devaddr, id);
        } else if ("load_time_1_set".equals(id)) {
            by = ctrl_field_read_load_time_1_set(pn, devaddr, id);
        } else if ("load_sensor_on_power_1_set".equals(id)) {
            by = ctrl_field_read_load_sensor_on_power_1_set(pn, devaddr, id);
        } else if ("load_sensor_off_power_1_set".equals(id)) {
            by = ctrl_field_read_load_sensor_off_power_1_set(pn, devaddr, id);
        } else if ("load_time_2_set".equals(id)) {
            by = ctrl_field_read_load_time_2_set(pn, devaddr, id);
        } else if ("load_sensor_on_power_2_set".equals(id)) {
            by = ctrl_field_read_load_sensor_on_power_2_set(pn, devaddr, id);
        } else if ("load_sensor_off_power_2_set".equals(id)) {
            by = ctrl_field_read_load_sensor_off_power_2_set(pn, devaddr, id);
        } else if ("load_time_3_set".equals(id)) {
            by = ctrl_field_read_load_time_3_set(pn, devaddr, id);
        } else if ("load_sensor_on_power_3_set".equals(id)) {
            by = ctrl_field_read_load_sensor_on_power_3_set(pn, devaddr, id);
        } else if ("load_sensor_off_power_3_set".equals(id)) {
            by = ctrl_field_read_load_sensor_off_power_3_set(pn, devaddr, id);
        } else if ("load_time_4_set".equals(id)) {
            by = ctrl_field_read_load_time_4_set(pn, devaddr, id);
        } else if ("load_sensor_on_power_4_set".equals(id)) {
            by = ctrl_field_read_load_sensor_on_power_4_set(pn, devaddr, id);
        } else if ("load_sensor_off_power_4_set".equals(id)) {
            by = ctrl_field_read_load_sensor_off_power_4_set(pn, devaddr, id);
        } else if ("load_time_5_set".equals(id)) {
            by = ctrl_field_read_load_time_5_set(pn, devaddr, id);
        } else if ("load_sensor_on_power_5_set".equals(id)) {
            by = ctrl_field_read_load_sensor_on_power_5_set(pn, devaddr, id);
        } else if ("load_sensor_off_power_5_set".equals(id)) {
            by = ctrl_field_read_load_sensor_off_power_5_set(pn, devaddr, id);
        } else if ("load_time_6_set".equals(id)) {
            by = ctrl_field_read_load_time_6_set(pn, devaddr, id);
        } else if ("load_sensor_on_power_6_set".equals(id)) {
            by = ctrl_field_read_load_sensor_on_power_6_set(pn, devaddr, id);
        } else if ("load_sensor_off_power_6_set".equals(id)) {
            by = ctrl_field_read_load_sensor_off_power_6_set(pn, devaddr, id);
        } else if ("load_time_7_set".equals(id)) {
            by = ctrl_field_read_load_time_7_set(pn, devaddr, id);
        } else if ("load_sensor_on_power_7_set".equals(id)) {
            by = ctrl_field_read_load_sensor_on_power_7_set(pn, devaddr, id);
        } else if ("load_sensor_off_power_7_set".equals(id)) {
            by = ctrl_field_read_load_sensor_off_power_7_set(pn, devaddr, id);
        } else if ("load_time_8_set".equals(id)) {
            by = ctrl_field_read_load_time_8_set(pn, devaddr, id);
        } else if ("load_sensor_on_power_8_set".equals(id)) {
            by = ctrl_field_read_load_sensor_on_power_8_set(pn, devaddr, id);
        } else if ("load_sensor_off_power_8_set".equals(id)) {
            by = ctrl_field_read_load_sensor_off_power_8_set(pn, devaddr, id);
        } else if ("load_time_9_set".equals(id)) {
            by = ctrl_field_read_load_time_9(pn, devaddr, id);
        } else if ("load_sensor_on_power_9_set".equals(id)) {
            by = ctrl_field_read_load_sensor_on_power_9_set(pn, devaddr, id);
        } else if ("load_sensor_off_power_9_set".equals(id)) {
            by = ctrl_field_read_load_sensor_off_power_9_set(pn, devaddr, id);
        } else if ("load_morning_light_time_set".equals(id)) {
            by = ctrl_field_read_load_morning_light_time_set(pn, devaddr, id);
        } else if ("load_morn_light_sensor_on_power_set".equals(id)) {
            by = ctrl_field_read_load_morn_light_sensor_on_power_set(pn, devaddr, id);
        } else if ("load_morn_light_sensor_off_power_set".equals(id)) {
            by = ctrl_field_read_load_morn_light_sensor_off_power_set(pn, devaddr, id);
        } else if ("auto_power_start_user1_volt_set".equals(id)) {
            by = ctrl_field_read_auto_power_start_user1_volt_set(pn, devaddr, id);
        } else if ("auto_power_stop_user1_volt_set".equals(id)) {
            by = ctrl_field_read_auto_power_stop_user1_volt_set(pn, devaddr, id);
        } else if ("auto_power_stop_user1_curr_set".equals(id)) {
            by = ctrl_field_read_auto_power_stop_user1_curr_set(pn, devaddr, id);
        } else if ("battery_ctlr_set".equals(id)) {
            by = ctrl_field_read_battery_ctlr_set(pn, devaddr, id);
        }  else if ("bat_rate_cap".equals(id)) {
            by = ctrl_field_read_bat_rate_cap(pn, devaddr, id);
        } else if ("light_ctlr_set".equals(id)) {
            by = ctrl_field_read_light_ctlr_set(pn, devaddr, id);
        } else if ("charging_status".equals(id)) {
            by = ctrl_field_read_charging_status(pn, devaddr, id);
        } else if ("bat_type_sys_set".equals(id)) {
            by = ctrl_field_read_bat_type_sys_set(pn, devaddr, id);
        }

        // Reached for an unknown id or when a builder returned null; the caller receives null in
        // place of a request.
        if (by == null) {
            if (Log.isError())
                Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, devaddr, id);

            return null;
        }

        // Logs the request context only, not the frame bytes.
        if (Log.isDebug())
            Log.debug("pn: %s, devaddr: %d, id: %s", pn, devaddr, id);

        return by;
    }

    private byte[] ctrl_field_read_battery_ctlr_set(String pn, byte devaddr, String id) {
        // Reads the same 29 registers, 0xE003 to 0xE01F, that battery_ctlr_set writes. The reply
        // carries 58 data bytes, matching bytes 162 to 219 of the merged poll data.
        return new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xE003, 0x1D).bytes();
    }

    private byte[] ctrl_field_read_bat_type_sys_set(String pn, byte devaddr, String id) {
        // Reads two registers, 0xE003 and 0xE004, the pair bat_type_sys_set writes, so the reply
        // holds 4 data bytes.
        return new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xE003, 0x2).bytes();
    }

    private byte[] ctrl_field_read_charging_status(String pn, byte devaddr, String id) {
        // Register 0xFD (253) is the first register of the segment 1 poll block, at byte 58 of the
        // merged data; no write here targets it.
        return new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xFD, 0x1).bytes();
    }

    private byte[] ctrl_field_read_bat_rate_cap(String pn, byte devaddr, String id) {
        // Register 0xE002 is one below the lowest register any write here touches; in merged poll
        // data it is bytes 160 and 161.
        return new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xE002, 0x1).bytes();
    }
    /**
     * Builds a read of register 26 and returns a copy of the whole request.
     */
    private byte[] ctrl_field_read_device_address_set(String pn, byte devaddr, String id) {

        // Register 26 falls in the segment 0 poll block (10 to 38), at bytes 32 and 33 of the
        // merged data, so polling also reports it.
        byte[] seg0 = new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 26, 1).bytes();

        byte[] by = new byte[seg0.length];

        System.arraycopy(seg0, 0, by, 0, seg0.length);

        return by;

    }
    private byte[] ctrl_field_read_bat_rate_volt_set(String pn, byte devaddr, String id) {
        // Register 0xE003, the one bat_rate_volt_set writes; the 2 reply data bytes match bytes
        // 162 and 163 of merged poll data.
        byte[] by = new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xE003, 0x1).bytes();

        return by;

    }
    private byte[] ctrl_field_read_bat_type_set_w(String pn, byte devaddr, String id) {
        // Register 0xE004, paired with the bat_type_set_w write; merged poll bytes 164 and 165.
        byte[] by = new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xE004, 0x1).bytes();

        return by;

    }
    private byte[] ctrl_field_read_bat_over_volt_set(String pn, byte devaddr, String id) {
        // Register 0xE005, paired with the bat_over_volt_set write; merged poll bytes 166 and 167.
        byte[] by = new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xE005, 0x1).bytes();

        return by;

    }
    private byte[] ctrl_field_read_bat_chg_limit_volt_set(String pn, byte devaddr, String id) {
        // Register 0xE006, paired with the bat_chg_limit_volt_set write; merged poll bytes 168 and
        // 169.
        byte[] by = new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xE006, 0x1).bytes();

        return by;

    }
    private byte[] ctrl_field_read_bat_chg_const_set(String pn, byte devaddr, String id) {
        // Register 0xE007, the one the bat_const_volt_set write targets; merged poll bytes 170 and
        // 171.
        byte[] by = new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xE007, 0x1).bytes();

        return by;

    }
    private byte[] ctrl_field_read_bat_improv_chg_volt_set(String pn, byte devaddr, String id) {
        // Register 0xE008, paired with the bat_improv_chg_volt_set write; merged poll bytes 172
        // and 173.
        byte[] by = new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xE008, 0x1).bytes();

        return by;

    }
    private byte[] ctrl_field_read_bat_float_fhg_volt_set(String pn, byte devaddr, String id) {
        // Register 0xE009, paired with the bat_float_fhg_volt_set write; merged poll bytes 174 and
        // 175.
        byte[] by = new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xE009, 0x1).bytes();

        return by;

    }
    private byte[] ctrl_field_read_bat_improv_chg_back_volt_set(String pn, byte devaddr, String id) {
        // Register 0xE00A, paired with the bat_improv_chg_back_volt_set write; merged poll bytes
        // 176 and 177.
        byte[] by = new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xE00A, 0x1).bytes();

        return by;

    }
    private byte[] ctrl_field_read_bat_over_dischg_back_volt(String pn, byte devaddr, String id) {
        // Register 0xE00B, paired with the bat_over_dischg_back_volt write; merged poll bytes 178
        // and 179.
        byte[] by = new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xE00B, 0x1).bytes();

        return by;

    }
    private byte[] ctrl_field_read_bat_under_volt_set(String pn, byte devaddr, String id) {
        // Register 0xE00C, paired with the bat_under_volt_set write; merged poll bytes 180 and
        // 181.
        byte[] by = new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xE00C, 0x1).bytes();

        return by;

    }
    private byte[] ctrl_field_read_bat_over_dischg_volt_set(String pn, byte devaddr, String id) {
        // Register 0xE00D, paired with the bat_over_dischg_volt_set write; merged poll bytes 182
        // and 183.
        byte[] by = new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xE00D, 0x1).bytes();

        return by;

    }
    private byte[] ctrl_field_read_bat_dischg_limit_volt_set(String pn, byte devaddr, String id) {
        // Register 0xE00E, paired with the bat_dischg_limit_volt_set write; merged poll bytes 184
        // and 185.
        byte[] by = new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xE00E, 0x1).bytes();

        return by;

    }
    private byte[] ctrl_field_read_bat_const_chg_time_set(String pn, byte devaddr, String id) {
        // Register 0xE011, paired with the bat_const_chg_time_set write; merged poll bytes 190 and
        // 191.
        byte[] by = new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xE011, 0x1).bytes();

        return by;

    }
    private byte[] ctrl_field_read_bat_improv_chg_time_set(String pn, byte devaddr, String id) {
        // Register 0xE012, paired with the bat_improv_chg_time_set write; merged poll bytes 192
        // and 193.
        byte[] by = new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xE012, 0x1).bytes();

        return by;

    }
    private byte[] ctrl_field_read_bat_constx_chg_gap_time_set(String pn, byte devaddr, String id) {
        // Register 0xE013, paired with the bat_constx_chg_gap_time_set write; merged poll bytes
        // 194 and 195.
        byte[] by = new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xE013, 0x1).bytes();

        return by;

    }
    private byte[] ctrl_field_read_chg_max_temper_set(String pn, byte devaddr, String id) {
        // Register 0xE015, paired with the chg_max_temper_set write; merged poll bytes 198 and
        // 199.
        byte[] by = new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xE015, 0x1).bytes();

        return by;

    }
    private byte[] ctrl_field_read_chg_min_temper_set(String pn, byte devaddr, String id) {
        // Register 0xE016, paired with the chg_min_temper_set write; merged poll bytes 200 and
        // 201.
        byte[] by = new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xE016, 0x1).bytes();

        return by;

    }
    private byte[] ctrl_field_read_dischg_max_temper_set(String pn, byte devaddr, String id) {
        // Register 0xE017, paired with the dischg_max_temper_set write; merged poll bytes 202 and
        // 203.
        byte[] by = new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xE017, 0x1).bytes();

        return by;

    }
    private byte[] ctrl_field_read_dischg_min_temper_set(String pn, byte devaddr, String id) {
        // Register 0xE018, paired with the dischg_min_temper_set write; merged poll bytes 204 and
        // 205.
        byte[] by = new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xE018, 0x1).bytes();

        return by;

    }
    private byte[] ctrl_field_read_bat_switch_dc_volt_set(String pn, byte devaddr, String id) {
        // Register 0xE01B, paired with the bat_switch_dc_volt_set write; merged poll bytes 210 and
        // 211.
        byte[] by = new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xE01B, 0x1).bytes();

        return by;

    }
    private byte[] ctrl_field_read_light_ctrl_volt_set(String pn, byte devaddr, String id) {
        // Register 0xE01F, paired with the light_ctrl_volt_set write; merged poll bytes 218 and
        // 219.
        byte[] by = new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xE01F, 0x1).bytes();

        return by;

    }
    private byte[] ctrl_field_read_smart_power_set(String pn, byte devaddr, String id) {
        // Register 0xE021, bytes 222 and 223 of merged poll data, shared by five more read ids
        // below.
        byte[] by = new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xE021, 0x1).bytes();

        return by;

    }
    private byte[] ctrl_field_read_system_voltaget_set(String pn, byte devaddr, String id) {
        // Same request as smart_power_set: one register at 0xE021.
        byte[] by = new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xE021, 0x1).bytes();

        return by;

    }
    private byte[] ctrl_field_read_pv_activation_set(String pn, byte devaddr, String id) {
        // Same request as smart_power_set: one register at 0xE021.
        byte[] by = new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xE021, 0x1).bytes();

        return by;

    }
    private byte[] ctrl_field_read_type_of_battery(String pn, byte devaddr, String id) {
        // Same request as smart_power_set, reached through the id type_of_battery_set.
        byte[] by = new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xE021, 0x1).bytes();

        return by;

    }
    private byte[] ctrl_field_read_light_on_or_off_set_w(String pn, byte devaddr, String id) {
        // Same request as smart_power_set, reached through the id light_on_or_off_set.
        byte[] by = new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xE021, 0x1).bytes();

        return by;

    }
    private byte[] ctrl_field_read_rx_port_function_set(String pn, byte devaddr, String id) {
        // Same request as smart_power_set, reached through the id rx_port_function_set.
        byte[] by = new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xE021, 0x1).bytes();

        return by;

    }
    private byte[] ctrl_field_read_cmd_machine_reset(String pn, byte devaddr, String id) {
        // Register 0xDF01, outside every fetch block, so this read is how its value is seen here.
        byte[] by = new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xDF01, 0x1).bytes();

        return by;

    }
    private byte[] ctrl_field_read_test_mode_power_set(String pn, byte devaddr, String id) {
        // Register 0xDF0A, the one test_mode_power_set writes with function 0x06; it lies outside
        // every fetch block.
        byte[] by = new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xDF0A, 0x1).bytes();

        return by;

    }
    private byte[] ctrl_field_read_test_mode_time_set(String pn, byte devaddr, String id) {
        // Register 0xDF0B, paired with the test_mode_time_set write, outside every fetch block.
        byte[] by = new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xDF0B, 0x1).bytes();

        return by;

    }
    private byte[] ctrl_field_read_cmd_switch_dc_set(String pn, byte devaddr, String id) {
        // Register 0xDF0C, paired with the cmd_switch_dc_set write, outside every fetch block.
        byte[] by = new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xDF0C, 0x1).bytes();

        return by;

    }
    private byte[] ctrl_field_read_led_curr_set_w(String pn, byte devaddr, String id) {
        // Register 0xE08D, the first register of the light block, at merged poll bytes 250 and
        // 251.
        byte[] by = new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xE08D, 0x1).bytes();

        return by;

    }
    private byte[] ctrl_field_read_atuo_power_set_w(String pn, byte devaddr, String id) {
        // Register 0xE08E, paired with the atuo_power_set_w write; merged poll bytes 252 and 253.
        byte[] by = new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xE08E, 0x1).bytes();

        return by;

    }
    private byte[] ctrl_field_read_light_ctrl_delay_time_set(String pn, byte devaddr, String id) {
        // Register 0xE08F, paired with the light_ctrl_delay_time_set write; merged poll bytes 254
        // and 255.
        byte[] by = new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xE08F, 0x1).bytes();

        return by;

    }
    private byte[] ctrl_field_read_sensor_delay_time_set(String pn, byte devaddr, String id) {
        // Register 0xE090, paired with the sensor_delay_time_set write; merged poll bytes 256 and
        // 257.
        byte[] by = new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xE090, 0x1).bytes();

        return by;

    }
    private byte[] ctrl_field_read_sensor_distance_set(String pn, byte devaddr, String id) {
        // Register 0xE091, paired with the sensor_distance_set write; merged poll bytes 258 and
        // 259.
        byte[] by = new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xE091, 0x1).bytes();

        return by;

    }
    private byte[] ctrl_field_read_load_time_1_set(String pn, byte devaddr, String id) {
        // Slot 1 time register 0xE092; merged poll bytes 260 and 261.
        byte[] by = new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xE092, 0x1).bytes();

        return by;

    }
    private byte[] ctrl_field_read_load_sensor_on_power_1_set(String pn, byte devaddr, String id) {
        // Slot 1 sensor-on register 0xE093; merged poll bytes 262 and 263.
        byte[] by = new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xE093, 0x1).bytes();

        return by;

    }
    private byte[] ctrl_field_read_load_sensor_off_power_1_set(String pn, byte devaddr, String id) {
        // Slot 1 sensor-off register 0xE094; merged poll bytes 264 and 265.
        byte[] by = new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xE094, 0x1).bytes();

        return by;

    }
    private byte[] ctrl_field_read_load_time_2_set(String pn, byte devaddr, String id) {
        // Slot 2 time register 0xE095; merged poll bytes 266 and 267.
        byte[] by = new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xE095, 0x1).bytes();

        return by;

    }
    private byte[] ctrl_field_read_load_sensor_on_power_2_set(String pn, byte devaddr, String id) {
        // Slot 2 sensor-on register 0xE096; merged poll bytes 268 and 269.
        byte[] by = new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xE096, 0x1).bytes();

        return by;

    }
    private byte[] ctrl_field_read_load_sensor_off_power_2_set(String pn, byte devaddr, String id) {
        // Slot 2 sensor-off register 0xE097; merged poll bytes 270 and 271.
        byte[] by = new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xE097, 0x1).bytes();

        return by;

    }
    private byte[] ctrl_field_read_load_time_3_set(String pn, byte devaddr, String id) {
        // Slot 3 time register 0xE098; merged poll bytes 272 and 273.
        byte[] by = new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xE098, 0x1).bytes();

        return by;

    }
    private byte[] ctrl_field_read_load_sensor_on_power_3_set(String pn, byte devaddr, String id) {
        // Slot 3 sensor-on register 0xE099; merged poll bytes 274 and 275.
        byte[] by = new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xE099, 0x1).bytes();

        return by;

    }
    private byte[] ctrl_field_read_load_sensor_off_power_3_set(String pn, byte devaddr, String id) {
        // Slot 3 sensor-off register 0xE09A; merged poll bytes 276 and 277.
        byte[] by = new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xE09A, 0x1).bytes();

        return by;

    }
    private byte[] ctrl_field_read_load_time_4_set(String pn, byte devaddr, String id) {
        // Slot 4 time register 0xE09B; merged poll bytes 278 and 279.
        byte[] by = new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xE09B, 0x1).bytes();

        return by;

    }
    private byte[] ctrl_field_read_load_sensor_on_power_4_set(String pn, byte devaddr, String id) {
        // Slot 4 sensor-on register 0xE09C; merged poll bytes 280 and 281.
        byte[] by = new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xE09C, 0x1).bytes();

        return by;

    }
    private byte[] ctrl_field_read_load_sensor_off_power_4_set(String pn, byte devaddr, String id) {
        // Slot 4 sensor-off register 0xE09D; merged poll bytes 282 and 283.
        byte[] by = new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xE09D, 0x1).bytes();

        return by;

    }
    private byte[] ctrl_field_read_load_time_5_set(String pn, byte devaddr, String id) {
        // Slot 5 time register 0xE09E; merged poll bytes 284 and 285.
        byte[] by = new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xE09E, 0x1).bytes();

        return by;

    }
    private byte[] ctrl_field_read_load_sensor_on_power_5_set(String pn, byte devaddr, String id) {
        // Slot 5 sensor-on register 0xE09F; merged poll bytes 286 and 287.
        byte[] by = new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xE09F, 0x1).bytes();

        return by;

    }
    private byte[] ctrl_field_read_load_sensor_off_power_5_set(String pn, byte devaddr, String id) {
        // Slot 5 sensor-off register 0xE0A0; merged poll bytes 288 and 289.
        byte[] by = new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xE0A0, 0x1).bytes();

        return by;

    }
    private byte[] ctrl_field_read_load_time_6_set(String pn, byte devaddr, String id) {
        // Slot 6 time register 0xE0A1; merged poll bytes 290 and 291.
        byte[] by = new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xE0A1, 0x1).bytes();

        return by;

    }
    private byte[] ctrl_field_read_load_sensor_on_power_6_set(String pn, byte devaddr, String id) {
        // Slot 6 sensor-on register 0xE0A2; merged poll bytes 292 and 293.
        byte[] by = new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xE0A2, 0x1).bytes();

        return by;

    }
    private byte[] ctrl_field_read_load_sensor_off_power_6_set(String pn, byte devaddr, String id) {
        // Slot 6 sensor-off register 0xE0A3; merged poll bytes 294 and 295.
        byte[] by = new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xE0A3, 0x1).bytes();

        return by;

    }
    private byte[] ctrl_field_read_load_time_7_set(String pn, byte devaddr, String id) {
        // Slot 7 time register 0xE0A4; merged poll bytes 296 and 297.
        byte[] by = new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xE0A4, 0x1).bytes();

        return by;

    }
    private byte[] ctrl_field_read_load_sensor_on_power_7_set(String pn, byte devaddr, String id) {
        // Slot 7 sensor-on register 0xE0A5; merged poll bytes 298 and 299.
        byte[] by = new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xE0A5, 0x1).bytes();

        return by;

    }
    private byte[] ctrl_field_read_load_sensor_off_power_7_set(String pn, byte devaddr, String id) {
        // Slot 7 sensor-off register 0xE0A6; merged poll bytes 300 and 301.
        byte[] by = new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xE0A6, 0x1).bytes();

        return by;

    }
    private byte[] ctrl_field_read_load_time_8_set(String pn, byte devaddr, String id) {
        // Slot 8 time register 0xE0A7; merged poll bytes 302 and 303.
        byte[] by = new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xE0A7, 0x1).bytes();

        return by;

    }
    private byte[] ctrl_field_read_load_sensor_on_power_8_set(String pn, byte devaddr, String id) {
        // Slot 8 sensor-on register 0xE0A8; merged poll bytes 304 and 305.
        byte[] by = new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xE0A8, 0x1).bytes();

        return by;

    }
    private byte[] ctrl_field_read_load_sensor_off_power_8_set(String pn, byte devaddr, String id) {
        // Slot 8 sensor-off register 0xE0A9; merged poll bytes 306 and 307.
        byte[] by = new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xE0A9, 0x1).bytes();

        return by;

    }
    private byte[] ctrl_field_read_load_time_9(String pn, byte devaddr, String id) {
        // Slot 9 time register 0xE0AA, reached through the id load_time_9_set; merged poll bytes
        // 308 and 309.
        byte[] by = new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xE0AA, 0x1).bytes();

        return by;

    }
    private byte[] ctrl_field_read_load_sensor_on_power_9_set(String pn, byte devaddr, String id) {
        // Slot 9 sensor-on register 0xE0AB; merged poll bytes 310 and 311.
        byte[] by = new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xE0AB, 0x1).bytes();

        return by;

    }
    private byte[] ctrl_field_read_load_sensor_off_power_9_set(String pn, byte devaddr, String id) {
        // Slot 9 sensor-off register 0xE0AC; merged poll bytes 312 and 313.
        byte[] by = new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xE0AC, 0x1).bytes();

        return by;

    }
    private byte[] ctrl_field_read_load_morning_light_time_set(String pn, byte devaddr, String id) {
        // Register 0xE0AD, paired with the load_morning_light_time_set write; merged poll bytes
        // 314 and 315.
        byte[] by = new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xE0AD, 0x1).bytes();

        return by;

    }
    private byte[] ctrl_field_read_load_morn_light_sensor_on_power_set(String pn, byte devaddr, String id) {
        // Register 0xE0AE, paired with the morning sensor-on write; merged poll bytes 316 and 317.
        byte[] by = new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xE0AE, 0x1).bytes();

        return by;

    }
    private byte[] ctrl_field_read_load_morn_light_sensor_off_power_set(String pn, byte devaddr, String id) {
        // Register 0xE0AF, paired with the morning sensor-off write; merged poll bytes 318 and
        // 319.
        byte[] by = new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xE0AF, 0x1).bytes();

        return by;

    }
    private byte[] ctrl_field_read_auto_power_start_user1_volt_set(String pn, byte devaddr, String id) {
        // Register 0xE0B0, paired with the auto_power_start_user1_volt_set write; merged poll
        // bytes 320 and 321.
        byte[] by = new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xE0B0, 0x1).bytes();

        return by;

    }
    private byte[] ctrl_field_read_auto_power_stop_user1_volt_set(String pn, byte devaddr, String id) {
        // Register 0xE0B1, paired with the auto_power_stop_user1_volt_set write; merged poll bytes
        // 322 and 323.
        byte[] by = new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xE0B1, 0x1).bytes();

        return by;

    }
    private byte[] ctrl_field_read_auto_power_stop_user1_curr_set(String pn, byte devaddr, String id) {
        // Reads register 0xE0B2, bytes 324 and 325 of merged poll data; the write for this id
        // targets 0xE0B3.
        byte[] by = new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xE0B2, 0x1).bytes();

        return by;

    }
    private byte[] ctrl_field_read_light_ctlr_set(String pn, byte devaddr, String id) {
        // Reads the whole 39-register block 0xE08D to 0xE0B3 that the light_ctlr_set write covers
        // in one frame. That is 78 data bytes, the same span as bytes 250 to 327 of merged poll
        // data.
        byte[] by = new ModBusReq(devaddr, ModBusReq.T_03_READ_HOLDING_REGISTER, 0xE08D, 0x27).bytes();

        return by;

    }


}

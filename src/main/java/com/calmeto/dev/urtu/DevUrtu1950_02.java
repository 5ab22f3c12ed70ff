/*
 * Turns named feature writes and reads into byte command frames for one DevUrtu device model, and
 * checks and decodes the segments the device sends back. fieldCtrl, fieldCtrls and ctrlRead
 * compare the feature string against fixed names and hand value to a private builder, which places
 * the value bytes between a fixed header and a final 0x0D; datFetchCmds lists the fetch frames,
 * three of them finished by checksum. checkFormat4Segment runs checkCrc and then the matching
 * parseSegN on one segment, while parse splits a whole response on CHAR_SEG and CHAR_FIELD. Both
 * receive paths index the inherited seg table, so segment numbers must agree with it.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;
import com.calmeto.dev.core.Field;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import misc.Crypto;
import misc.Log;
import misc.Misc;
import misc.Net;

/**
 * Declares no instance fields of its own. The frame builders work only on their arguments, and the
 * receive side reads the inherited seg table and the static constants declared further down.
 */
public class DevUrtu1950_02 extends DevUrtu {

	/**
	 * Joins the feature arrays into one buffer in list order. First, the entry at index CHAR_SEG
	 * (13 as an int) and any entry at index 14 or above 36 is replaced in the caller's list by an
	 * empty array when its length equals HEAD, so 5-byte entries in those slots add nothing.
	 * Example: entries of lengths 3, 5 and 2 at indexes 0 to 2 are all kept and give a 10-byte
	 * result, while a 5-byte entry at index 14 is dropped. A null entry throws
	 * NullPointerException.
	 */
	@Override
	public byte[] format(ArrayList<byte[]> features) {
		int len = 0;
		for (int i = 0; i < features.size(); i++) {
			// CHAR_SEG is a byte compared with the int index by widening, so this is the index-13
			// test. Slots 0 to 36 other than 13 and 14 are kept whatever their length.
			if (CHAR_SEG == i) {
				if (features.get(i).length == HEAD) {
					// The slot is replaced rather than removed, so every later index keeps its
					// position and the positional rules still point at the same entries. The
					// caller sees the change because its own list is modified.
					features.set(i, new byte[] {});
				}
			} else if (14 == i || i > 36) {
				if (features.get(i).length == HEAD) {
					features.set(i, new byte[] {});
				}
			}

			// The length is read after any replacement, so a cleared slot counts as zero and bs is
			// sized exactly to what the copy loop writes.
			len += features.get(i).length;
		}
		byte[] bs = new byte[len];

		// i is the write position in bs. Advancing it by each entry's length places the entries
		// back to back, and because the sizes were summed from the same list, the last copy ends
		// exactly at bs.length.
		int i = 0;
		for (int j = 0; j < features.size(); j++) {
			System.arraycopy(features.get(j), 0, bs, i, features.get(j).length);
			i += features.get(j).length;
		}

		return bs;
	}

	/**
	 * Write dispatch for features that need several frames. The feature name picks a builder that
	 * returns a list. A name matching no branch is logged at error level with value in spaced hex
	 * and returns null, and so does a builder that hands back null. On success the builder's list
	 * is returned as it is, after a debug log of the request. Only the named branches reach the
	 * null check, so that check covers builders that reject their value.
	 */
	@Override
	public List<byte[]> fieldCtrls(String pn, byte devaddr, String feature, byte[] value) {
		List<byte[]> cmds = null;

		if ("".equals(feature)) {
			cmds = ctrl_std_life_battery_ct_cmds(pn, devaddr, feature, value);

		} else if ("".equals(feature)) {
			cmds = ctrl_sys_ac_charge_battery(pn, devaddr, feature, value);

		}
		else if("cts_feed_power_to_utility_cmds".equals(feature))
        {
        	// The feed-to-utility builder returns a list whatever text value has, so this branch
        	// fails only by an exception from the builder, never by a null result.
        	cmds = ctrl_sys_feed_power_to_utility(pn, devaddr, feature, value);
        }

		else if("bse_solar_supply_cmds".equals(feature))
        {
        	// This builder returns null when value matches none of its recognised hex texts, and
        	// the null check below then reports that as an unsupported write.
        	cmds = ctrl_bse_solar_supply_cmds(pn, devaddr, feature, value);
        }
		else
        {
            if (Log.isError())
            {
                Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devaddr, feature, Net.byte2HexStrSpace(value));
            }

            // Returning here, before the null check, keeps an unknown name from being logged
            // twice.
            return null;
        }
        if (null == cmds)
        {
            if (Log.isError())
            {
                Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devaddr, feature, Net.byte2HexStrSpace(value));
            }

            return null;
        }
        // The debug line records the request inputs, not the frames produced.
        if (Log.isDebug())
        {
            Log.debug("pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devaddr, feature, Net.byte2HexStrSpace(value));
        }
		return cmds;
	}

	/**
	 * Write dispatch for features answered by one frame. The names are compared in order and the
	 * first match builds the frame from value. Unmatched names and null builder results are logged
	 * with value in spaced hex and give null. Each builder reads fixed positions of value, so a
	 * value shorter than its builder needs throws ArrayIndexOutOfBoundsException straight out of
	 * this method, with no logging. Some names share a builder, or use builders with identical
	 * header bytes, as noted at those branches; then only value tells the requests apart.
	 */
	@Override
	public byte[] fieldCtrl(String pn, byte devaddr, String feature, byte[] value) {
		byte[] cmds = null;

		// The solar, loads and utility names and std_derating_funcation each produce a 10-byte
		// frame with the same seven leading bytes. Their builders differ only in the eighth byte,
		// and value[0] follows it.
		if ("cts_solar_charge_battery".equals(feature)) {
			cmds = ctrl_sys_solar_charge_battery(pn, devaddr, feature, value);
		} else if ("cts_loads_when_solar_input_normal".equals(feature)) {
			cmds = ctrl_sys_loads_when_solar_input_normal(pn, devaddr, feature, value);
		} else if ("cts_loads_when_solar_input_loss".equals(feature)) {
			cmds = ctrl_sys_loads_when_solar_input_loss(pn, devaddr, feature, value);
		} else if ("cts_utility_when_solar_input_normal".equals(feature)) {
			cmds = ctrl_sys_utility_when_solar_input_normal(pn, devaddr, feature, value);
		} else if ("cts_utility_when_solar_input_loss".equals(feature)) {
			cmds = ctrl_sys_utility_when_solar_input_loss(pn, devaddr, feature, value);
		} else if ("std_derating_funcation".equals(feature)) {
			cmds = ctrl_sys_derating_funcation(pn, devaddr, feature, value);
		} else if ("gd_bse_input_voltage".equals(feature)) {
			// The input-voltage builder takes four value bytes and the output-frequency builder
			// takes two, each after a six-byte header.
			cmds = ctrl_gd_bse_input_voltage(pn, devaddr, feature, value);
		} else if ("gd_bse_output_frequency".equals(feature)) {
			cmds = ctrl_gd_bse_output_frequency(pn, devaddr, feature, value);
		} else if ("cts_start_time_for_enable_ac_charger_working".equals(feature)) {
			// The start, end, second start and second end names all call the same builder, so the
			// 19 value bytes it copies are the only difference between these four requests.
			cmds = ctrl_cts_start_time_for_enable_ac_charger_working(pn, devaddr, feature, value);
		} else if ("cts_endin_time_for_enable_ac_charger_working".equals(feature)) {
			cmds = ctrl_cts_start_time_for_enable_ac_charger_working(pn, devaddr, feature, value);
		} else if ("cts_secstart_time_for_enable_ac_charger_working".equals(feature)) {
			cmds = ctrl_cts_start_time_for_enable_ac_charger_working(pn, devaddr, feature, value);
		} else if ("cts_secendin_time_for_enable_ac_charger_working".equals(feature)) {
			cmds = ctrl_cts_start_time_for_enable_ac_charger_working(pn, devaddr, feature, value);
		} else if ("cts_scheduled_time_for_ac_output_on".equals(feature)) {
			// The on and off builders emit the same nine header bytes followed by nine value
			// bytes, so only the caller's value separates the two settings.
			cmds = ctrl_cts_scheduled_time_for_ac_output_on(pn, devaddr, feature, value);
		} else if ("cts_scheduled_time_for_ac_output_off".equals(feature)) {
			cmds = ctrl_cts_scheduled_time_for_ac_output_off(pn, devaddr, feature, value);
		} else if ("gcp_set_ac_input_highest_voltage".equals(feature)) {
			// The four AC input limit names use 14-byte frames with four value bytes. Highest and
			// lowest, voltage and frequency, are told apart by the eighth and ninth header bytes.
			cmds = ctrl_gd_set_ac_input_highest_voltage(pn, devaddr, feature, value);
		} else if ("gcp_set_ac_input_lowest_voltage".equals(feature)) {
			cmds = ctrl_gd_set_ac_input_lowest_voltage(pn, devaddr, feature, value);
		} else if ("gcp_set_ac_input_highest_frequency".equals(feature)) {
			cmds = ctrl_gd_set_ac_input_highest_frequency(pn, devaddr, feature, value);
		} else if ("gcp_set_ac_input_lowest_frequency".equals(feature)) {
			cmds = ctrl_gd_set_ac_input_lowest_frequency(pn, devaddr, feature, value);
		} else if ("gcp_set_wait_time_for_feed_power".equals(feature)) {
			// The wait-time builder copies three value bytes, the reactive-power builder five, and
			// the average-voltage builder four.
			cmds = ctrl_gd_set_wait_time_for_feed_power(pn, devaddr, feature, value);
		} else if ("gcp_grid_connected_reactive_power".equals(feature)) {
			cmds = ctrl_gd_grid_connected_reactive_power(pn, devaddr, feature, value);
		} else if ("gcp_max_grid_connected_average_voltage".equals(feature)) {
			cmds = ctrl_gd_max_grid_connected_average_voltage(pn, devaddr, feature, value);
		} else if ("gcp_set_max_feed_in_power".equals(feature)) {
			// Maximum feed-in power needs six value bytes and feed-in power factor needs three.
			cmds = ctrl_gd_set_max_feed_in_power(pn, devaddr, feature, value);
		} else if ("gcp_set_feed_in_power_factor".equals(feature)) {
			cmds = ctrl_gd_set_feed_in_power_factor(pn, devaddr, feature, value);
		} else if ("bat_set_solar_input_highest_voltage".equals(feature)) {
			// Solar input highest and lowest need four value bytes each. The MPPT pair below also
			// takes four, but after an eleven-byte header.
			cmds = ctrl_gd_set_solar_input_highest_voltage(pn, devaddr, feature, value);
		} else if ("bat_set_solar_input_lowest_voltage".equals(feature)) {
			cmds = ctrl_gd_set_solar_input_lowest_voltage(pn, devaddr, feature, value);
		} else if ("bat_set_solar_input_highest_mppt_voltage".equals(feature)) {
			cmds = ctrl_gd_set_solar_input_highest_mppt_voltage(pn, devaddr, feature, value);
		} else if ("bat_set_solar_input_lowest_mppt_voltage".equals(feature)) {
			cmds = ctrl_gd_set_solar_input_lowest_mppt_voltage(pn, devaddr, feature, value);
		} else if ("bat_set_battery_maximum_charge_current".equals(feature)) {
			// Both charge-current builders take four value bytes. Their headers differ in length
			// by one byte, so their frames are 15 and 16 bytes.
			cmds = ctrl_gd_set_battery_maximum_charge_current(pn, devaddr, feature, value);
		} else if ("bat_set_max_ac_charging_current".equals(feature)) {
			cmds = ctrl_gd_set_max_ac_charging_current(pn, devaddr, feature, value);
		} else if ("bat_charging_bulk_voltage".equals(feature)) {
			// The bulk and float voltage builders produce identical header bytes and take eight
			// value bytes. They split those bytes into two groups of four, with a 0x2C byte (the
			// same value as CHAR_FIELD) between them.
			cmds = ctrl_bat_set_battery_maximum_constant_charge_voltage(pn, devaddr, feature, value);
		} else if ("bat_charging_float_voltage".equals(feature)) {
			cmds = ctrl_bat_set_battery_maximum_float_charge_voltage(pn, devaddr, feature, value);
		} else if ("bat_battery_cut_off_voltage".equals(feature)) {
			// These four names use builders with identical ten-byte headers that copy nineteen
			// value bytes, so each request must carry all nineteen bytes.
			cmds = ctrl_bat_set_battery_under_voltage(pn, devaddr, feature, value);
		} else if ("bat_battery_charging_voltage".equals(feature)) {
			cmds = ctrl_bat_set_battery_under_back_voltage(pn, devaddr, feature, value);
		} else if ("bat_battery_dischargevoltage".equals(feature)) {
			cmds = ctrl_bat_set_battery_weak_voltage_hybrid_mode(pn, devaddr, feature, value);
		} else if ("bat_equalization_period".equals(feature)) {
			cmds = ctrl_bat_set_battery_weak_back_voltage_hybrid_mode(pn, devaddr, feature, value);
		} else if ("bat_set_discharge_max_current_in_hybrid_mode".equals(feature)) {
			// Discharge current takes four value bytes after a nine-byte header.
			cmds = ctrl_bat_set_discharge_max_current_in_hybrid_mode(pn, devaddr, feature, value);
		} else if ("bat_set_r_phass_feeding_grid_power_calibration".equals(feature)) {
			// The three phase calibration builders take six value bytes each. They differ only in
			// the eighth header byte, which is 0x52, 0x53 and 0x54 for the r, s and t names.
			cmds = ctrl_bat_gd_set_r_phass_feeding_grid_power_calibration(pn, devaddr, feature, value);
		} else if ("bat_set_s_phass_feeding_grid_power_calibration".equals(feature)) {
			cmds = ctrl_gd_set_s_phass_feeding_grid_power_calibration(pn, devaddr, feature, value);
		} else if ("bat_set_t_phass_feeding_grid_power_calibration".equals(feature)) {
			cmds = gd_set_t_phass_feeding_grid_power_calibration(pn, devaddr, feature, value);
		} else if ("bat_set_lcd_sleep_wait_time".equals(feature)) {
			// LCD sleep time takes two value bytes; parallel output, below, takes one.
			cmds = ctrl_bse_set_lcd_sleep_wait_time(pn, devaddr, feature, value);
		} else if ("std_parallel_for_output".equals(feature)) {
			cmds = ctrl_bat_parallel_for_output(pn, devaddr, feature, value);
		} else if ("cts_machine_supply_power_to_the_loads".equals(feature)) {
			// For the same value[0], this builder and the one for std_supply_power_to_the_load
			// below return identical bytes.
			cmds = ctrl_bat_machine_supply_power_to_the_loads(pn, devaddr, feature, value);
		} else if ("std_buzzer".equals(feature)) {
			// Each std_ flag builder returns a 9-byte frame in which value[0] sits second to last,
			// before a selector byte that differs per builder. Here the selector is 0x41.
			cmds = ctrl_std_buzzer_ctrl_a(pn, devaddr, feature, value);
		} else if ("std_overload_restart".equals(feature)) {
			cmds = ctrl_std_overload_restart_ctrl_d(pn, devaddr, feature, value);
		} else if ("std_temperature_restart".equals(feature)) {
			cmds = ctrl_std_temperature_restart_ctrl_e(pn, devaddr, feature, value);
		} else if ("std_backlight_function".equals(feature)) {
			cmds = ctrl_std_backlight_function_ctrl_f(pn, devaddr, feature, value);
		} else if ("std_primary_source_alarm".equals(feature)) {
			cmds = ctrl_std_primary_source_alarm_ctrl_g(pn, devaddr, feature, value);
		} else if ("std_power_for_grid_frequency".equals(feature)) {
			// std_power_for_grid_frequency is sent with the builder whose selector byte is 0x48,
			// and std_fault_code_record with the one whose selector is 0x49. The builder names
			// differ from the feature names, so follow the mapping here.
			cmds = ctrl_std_fault_code_record_ctrl_h(pn, devaddr, feature, value);
		} else if ("std_fault_code_record".equals(feature)) {
			cmds = ctrl_std_machine_type_ctrl_i(pn, devaddr, feature, value);
		} else if ("std_overload_bypass".equals(feature)) {
			cmds = ctrl_std_overload_bypass_ctrl_b(pn, devaddr, feature, value);
		} else if ("std_lcd_return_to_default_display".equals(feature)) {
			cmds = ctrl_std_lcd_return_to_default_display_ctrl_c(pn, devaddr, feature, value);
		} else if ("std_supply_power_to_the_load".equals(feature)) {
			cmds = ctrl_std_supply_power_to_the_load_ctrl_n(pn, devaddr, feature, value);
		} else if ("cts_set_date_time".equals(feature)) {
			// Date and time take twelve value bytes after an eight-byte header, giving a 21-byte
			// frame.
			cmds = ctrl_cts_set_date_time(pn, devaddr, feature, value);
		} else if ("sys_set_default".equals(feature)) {
			cmds = ctrl_sys_set_default(pn, devaddr, feature, value);
		} else if ("std_life_battery".equals(feature)) {
			// Here std_life_battery builds one 9-byte frame from value[0] alone.
			cmds = ctrl_std_life_battery_ctrl(pn, devaddr, feature, value);
		} else if ("std_autoadjust_with_powers".equals(feature)) {
			// The autoadjust, starting power and power-factor names all reach one builder, which
			// copies nine value bytes.
			cmds = ctrl_std_autoadjust_with_powers(pn, devaddr, feature, value);
		} else if ("std_djust_the_starting_power".equals(feature)) {
			cmds = ctrl_std_autoadjust_with_powers(pn, devaddr, feature, value);
		} else if ("std_pf_when_the_power_reache".equals(feature)) {
			cmds = ctrl_std_autoadjust_with_powers(pn, devaddr, feature, value);
		} else if ("bat_set_battery_under_soc".equals(feature)) {
			// The four SOC names call four builders whose 26-byte frames are byte-for-byte the
			// same for the same value. value must hold fifteen bytes.
			cmds = ctrl_bat_set_battery_under_soc(pn, devaddr, feature, value);
		} else if ("bat_set_battery_under_back_soc".equals(feature)) {
			cmds = ctrl_bat_set_battery_under_back_soc(pn, devaddr, feature, value);
		} else if ("bat_set_battery_weak_soc_in_hybrid_mode".equals(feature)) {
			cmds = ctrl_bat_set_battery_weak_soc_in_hybrid_mode(pn, devaddr, feature, value);
		} else if ("bat_set_battery_weak_back_soc_in_hybrid_mode".equals(feature)) {
			cmds = ctrl_bat_set_battery_weak_back_soc_in_hybrid_mode(pn, devaddr, feature, value);
		} else if ("ac_gcp_highest_back_voltage".equals(feature)) {
			// The back voltage pair shares one 19-byte frame layout and the back frequency pair
			// another of 18 bytes. Each copies nine value bytes, and the two members of a pair
			// give identical frames for equal value.
			cmds = ctrl_ac_gcp_highest_back_voltage(pn, devaddr, feature, value);
		} else if ("ac_gcp_lowest_back_voltage".equals(feature)) {
			cmds = ctrl_ac_gcp_lowest_back_voltage(pn, devaddr, feature, value);
		} else if ("ac_gcp_highest_back_frequency".equals(feature)) {
			cmds = ctrl_ac_gcp_highest_back_frequency(pn, devaddr, feature, value);
		} else if ("ac_gcp_lowest_back_frequency".equals(feature)) {
			cmds = ctrl_ac_gcp_lowest_back_frequency(pn, devaddr, feature, value);
		}
		else
        {
            if (Log.isError())
            {
                Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devaddr, feature, Net.byte2HexStrSpace(value));
            }

            return null;
        }
        if (null == cmds)
        {
            if (Log.isError())
            {
                Log.error("unsupported wirte operation, pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devaddr, feature, Net.byte2HexStrSpace(value));
            }

            return null;
        }
        if (Log.isDebug())
        {
            Log.debug("pn: %s, devaddr: %d, id: %s, cmd: %s", pn, devaddr, feature, Net.byte2HexStrSpace(value));
        }
		return cmds;
	}

	/**
	 * Chooses how many frames to return from the hex text of value: "30" gives four entries, "31"
	 * gives one, and anything else gives six. value is not indexed here, so its length cannot
	 * cause an index exception in this method.
	 */
	private List<byte[]> ctrl_std_life_battery_ct_cmds(String pn, byte devaddr, String feature, byte[] value) {
		List<byte[]> list=new ArrayList<>();
		if (Net.byte2HexStr(value).equals("30"))
        {
            list .add(new byte[] {});
            list .add(new byte[] {});
            list .add(new byte[] {});
            list .add(new byte[] {});
            return list ;
        } else if (Net.byte2HexStr(value).equals("31")) {
			list .add(new byte[] {});
            return list ;
		}
		list .add(new byte[] {});
		list .add(new byte[] {});
		list .add(new byte[] {});
		list .add(new byte[] {});
		list .add(new byte[] {});
		list .add(new byte[] {});
		return list ;
    }
	

	/**
	 * Three recognised hex texts of value each give two frames. Any other value gives one 10-byte
	 * frame carrying value[0]; it has the same seven leading bytes the solar and loads builders
	 * use, with 0x42 as the eighth byte. That fallback needs at least one value byte.
	 */
	private List<byte[]> ctrl_sys_ac_charge_battery(String pn, byte devaddr, String feature, byte[] value) {
		List<byte[]> list=new ArrayList<>();
		if (Net.byte2HexStr(value).equals("32"))
        {
			list .add(new byte[] {});
			list .add(new byte[] {});
        } else if (Net.byte2HexStr(value).equals("31")) {
        	list .add(new byte[] {});
			list .add(new byte[] {});
		} else if (Net.byte2HexStr(value).equals("30")) {
        	list .add(new byte[] {});
        	list .add(new byte[] {});
		}

		else {
			list.add(new byte[] { 0x5E, 0x53, 0x30, 0x30, 0x35, 0x45, 0x44, 0x42, value[0], 0x0D });

        }
		return list;
    }

	/**
	 * The hex text "31" returns a one-entry list at once. Any other value returns three frames,
	 * and on that path value[0] is read first, so an empty value throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private List<byte[]> ctrl_sys_feed_power_to_utility(String pn, byte devaddr, String feature, byte[] value) {
		List<byte[]> list=new ArrayList<>();
        if (Net.byte2HexStr(value).equals("31"))
        {
        	    list.add(new byte[] {});
				return list;
        }
        byte mode = value[0];
        byte[] cmd1 = new byte[] {};
        byte[] cmd2 = new byte[] {};
        byte[] cmd3 = new byte[] {};
		list .add(cmd1);
		list .add(cmd2);
		list .add(cmd3);
        return list;
    }

	/**
	 * Builds the ordered fetch list of 49 frames, the same count as the segment numbers 0 to 48
	 * that checkFormat4Segment accepts. Three entries copy bytes of pn and are completed by
	 * checksum: the entry at index 14 uses the first eight bytes of pn, and the entries at 46 and
	 * 47 use the first four and six. pn must therefore encode to at least eight bytes in the
	 * platform default charset, or the call throws. For the 19-byte entry at index 14, checksum
	 * sums the seven header bytes and eight pn bytes.
	 */
	@Override
	public ArrayList<byte[]> datFetchCmds(String pn, byte devaddr) {
		ArrayList<byte[]> cmds = new ArrayList<>();
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		// the three zero bytes before CR receive the checksum
		cmds.add(checksum(new byte[] { 0x5E, 0x50, 0x30, 0x31, 0x34, 0x45, 0x44, pn.getBytes()[0], pn.getBytes()[1],
				pn.getBytes()[2], pn.getBytes()[3], pn.getBytes()[4], pn.getBytes()[5], pn.getBytes()[6],
				pn.getBytes()[7], 0, 0, 0, 0x0D }));
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		cmds.add(new byte[] {});
		// A 15-byte frame. checksum sums its first eleven bytes (seven header and four pn bytes)
		// and fills the three zero bytes before the final 0x0D.
		cmds.add(checksum(new byte[] { 0x5E, 0x50, 0x30, 0x31, 0x30, 0x45, 0x59, pn.getBytes()[0], pn.getBytes()[1],
				pn.getBytes()[2], pn.getBytes()[3], 0, 0, 0, 0x0D }));
		// A 17-byte frame. The checksum covers thirteen bytes: seven header and six pn bytes.
		cmds.add(checksum(new byte[] { 0x5E, 0x50, 0x30, 0x31, 0x32, 0x45, 0x4D, pn.getBytes()[0], pn.getBytes()[1],
				pn.getBytes()[2], pn.getBytes()[3], pn.getBytes()[4], pn.getBytes()[5], 0, 0, 0, 0x0D }));
		cmds.add(new byte[] {});
		return cmds;
	}

	/**
	 * Checks one received segment by its number. Every branch for 0 to 48 first requires checkCrc
	 * to pass, logging the rejected bytes at debug level otherwise, and then reports whether the
	 * matching parseSegN returns non-null. The payload handed to parsing starts at HEAD and spans
	 * dat.length - 8 bytes. That drops five leading bytes and three trailing bytes: the two CRC
	 * bytes and one final byte. Other numbers return false, and so does any exception, which is
	 * caught and logged.
	 */
	@Override
	public boolean checkFormat4Segment(String devId, int seg, byte[] dat) {
		try {
			if (seg == 0) {
				// The CRC is checked first, so a segment whose CRC fails is never handed to a
				// field decoder.
				if (!checkCrc(dat)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", devId,
								Net.byte2HexStrSpace(dat));
					}
					return false;
				}
				// Segment 0 is accepted only at exactly 10 bytes, which leaves a 2-byte payload,
				// and only when those two bytes equal "17" after being read as text in the default
				// charset and trimmed by Misc.trim. Example: a 10-byte segment passes its bytes 5
				// and 6 to parseSeg0 with length 2.
				if (dat.length == 10 && "17".equals(Misc.trim(new String(new byte[] { dat[HEAD], dat[HEAD + 1] }, 0, 2)))) {	
					if(parseSeg0(dat, HEAD, dat.length - 8) != null) {
						return true;
					}
				}
				return false;
				 }
			else if (seg == 1) {
				if (!checkCrc(dat)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", devId,
								Net.byte2HexStrSpace(dat));
					}
					return false;
				}

				// A segment shorter than eight bytes that passes the CRC check gives a negative
				// length, and the parse helper's array allocation throws
				// NegativeArraySizeException; the catch below turns that into false.
				return parseSeg1(dat, HEAD, dat.length - 8) != null;
			} else if (seg == 2) {
				if (!checkCrc(dat)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", devId,
								Net.byte2HexStrSpace(dat));
					}
					return false;
				}

				return parseSeg2(dat, HEAD, dat.length - 8) != null;
			} else if (seg == 3) {
				if (!checkCrc(dat)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", devId,
								Net.byte2HexStrSpace(dat));
					}
					return false;
				}

				return parseSeg3(dat, HEAD, dat.length - 8) != null;
			} else if (seg == 4) {
				if (!checkCrc(dat)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", devId,
								Net.byte2HexStrSpace(dat));
					}
					return false;
				}

				return parseSeg4(dat, HEAD, dat.length - 8) != null;
			} else if (seg == 5) {
				if (!checkCrc(dat)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", devId,
								Net.byte2HexStrSpace(dat));
					}
					return false;
				}

				return parseSeg5(dat, HEAD, dat.length - 8) != null;
			} else if (seg == 6) {
				if (!checkCrc(dat)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", devId,
								Net.byte2HexStrSpace(dat));
					}
					return false;
				}

				return parseSeg6(dat, HEAD, dat.length - 8) != null;
			} else if (seg == 7) {
				if (!checkCrc(dat)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", devId,
								Net.byte2HexStrSpace(dat));
					}
					return false;
				}

				return parseSeg7(dat, HEAD, dat.length - 8) != null;
			} else if (seg == 8) {
				if (!checkCrc(dat)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", devId,
								Net.byte2HexStrSpace(dat));
					}
					return false;
				}

				return parseSeg8(dat, HEAD, dat.length - 8) != null;
			} else if (seg == 9) {
				if (!checkCrc(dat)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", devId,
								Net.byte2HexStrSpace(dat));
					}
					return false;
				}

				return parseSeg9(dat, HEAD, dat.length - 8) != null;
			} else if (seg == 10) {
				if (!checkCrc(dat)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", devId,
								Net.byte2HexStrSpace(dat));
					}
					return false;
				}

				return parseSeg10(dat, HEAD, dat.length - 8) != null;
			} else if (seg == 11) {
				if (!checkCrc(dat)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", devId,
								Net.byte2HexStrSpace(dat));
					}
					return false;
				}

				return parseSeg11(dat, HEAD, dat.length - 8) != null;
			} else if (seg == 12) {
				if (!checkCrc(dat)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", devId,
								Net.byte2HexStrSpace(dat));
					}
					return false;
				}

				return parseSeg12(dat, HEAD, dat.length - 8) != null;
			} else if (seg == 13) {
				if (!checkCrc(dat)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", devId,
								Net.byte2HexStrSpace(dat));
					}
					return false;
				}
				if (dat.length == 5 && "".equals(Net.byte2HexStr(dat))) {
					return parseSeg13(new byte[] {}, HEAD, 3) != null;
				} else {
					return parseSeg13(dat, HEAD, dat.length - 8) != null;
				}
			} else if (seg == 14) {
				if (!checkCrc(dat)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", devId,
								Net.byte2HexStrSpace(dat));
					}
					return false;
				}
				if (dat.length == 5 && "".equals(Net.byte2HexStr(dat))) {
					return parseSeg14(new byte[] {}, HEAD, 3) != null;
				} else {
					return parseSeg14(dat, HEAD, dat.length - 8) != null;
				}
			} else if (seg == 15) {
				if (!checkCrc(dat)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", devId,
								Net.byte2HexStrSpace(dat));
					}
					return false;
				}

				return parseSeg15(dat, HEAD, dat.length - 8) != null;
			} else if (seg == 16) {
				if (!checkCrc(dat)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", devId,
								Net.byte2HexStrSpace(dat));
					}
					return false;
				}

				return parseSeg16(dat, HEAD, dat.length - 8) != null;
			} else if (seg == 17) {
				if (!checkCrc(dat)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", devId,
								Net.byte2HexStrSpace(dat));
					}
					return false;
				}

				return parseSeg17(dat, HEAD, dat.length - 8) != null;
			} else if (seg == 18) {
				if (!checkCrc(dat)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", devId,
								Net.byte2HexStrSpace(dat));
					}
					return false;
				}

				return parseSeg18(dat, HEAD, dat.length - 8) != null;
			} else if (seg == 19) {
				if (!checkCrc(dat)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", devId,
								Net.byte2HexStrSpace(dat));
					}
					return false;
				}

				return parseSeg19(dat, HEAD, dat.length - 8) != null;
			} else if (seg == 20) {
				if (!checkCrc(dat)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", devId,
								Net.byte2HexStrSpace(dat));
					}
					return false;
				}

				return parseSeg20(dat, HEAD, dat.length - 8) != null;
			} else if (seg == 21) {
				if (!checkCrc(dat)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", devId,
								Net.byte2HexStrSpace(dat));
					}
					return false;
				}

				return parseSeg21(dat, HEAD, dat.length - 8) != null;
			} else if (seg == 22) {
				if (!checkCrc(dat)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", devId,
								Net.byte2HexStrSpace(dat));
					}
					return false;
				}

				return parseSeg22(dat, HEAD, dat.length - 8) != null;
			} else if (seg == 23) {
				if (!checkCrc(dat)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", devId,
								Net.byte2HexStrSpace(dat));
					}
					return false;
				}

				return parseSeg23(dat, HEAD, dat.length - 8) != null;
			} else if (seg == 24) {
				if (!checkCrc(dat)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", devId,
								Net.byte2HexStrSpace(dat));
					}
					return false;
				}

				return parseSeg24(dat, HEAD, dat.length - 8) != null;
			} else if (seg == 25) {
				if (!checkCrc(dat)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", devId,
								Net.byte2HexStrSpace(dat));
					}
					return false;
				}

				return parseSeg25(dat, HEAD, dat.length - 8) != null;
			} else if (seg == 26) {
				if (!checkCrc(dat)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", devId,
								Net.byte2HexStrSpace(dat));
					}
					return false;
				}

				return parseSeg26(dat, HEAD, dat.length - 8) != null;
			} else if (seg == 27) {
				if (!checkCrc(dat)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", devId,
								Net.byte2HexStrSpace(dat));
					}
					return false;
				}

				return parseSeg27(dat, HEAD, dat.length - 8) != null;
			} else if (seg == 28) {
				if (!checkCrc(dat)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", devId,
								Net.byte2HexStrSpace(dat));
					}
					return false;
				}

				return parseSeg28(dat, HEAD, dat.length - 8) != null;
			} else if (seg == 29) {
				if (!checkCrc(dat)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", devId,
								Net.byte2HexStrSpace(dat));
					}
					return false;
				}

				return parseSeg29(dat, HEAD, dat.length - 8) != null;
			} else if (seg == 30) {
				if (!checkCrc(dat)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", devId,
								Net.byte2HexStrSpace(dat));
					}
					return false;
				}

				return parseSeg30(dat, HEAD, dat.length - 8) != null;
			} else if (seg == 31) {
				if (!checkCrc(dat)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", devId,
								Net.byte2HexStrSpace(dat));
					}
					return false;
				}

				return parseSeg31(dat, HEAD, dat.length - 8) != null;
			} else if (seg == 32) {
				if (!checkCrc(dat)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", devId,
								Net.byte2HexStrSpace(dat));
					}
					return false;
				}
				return parseSeg32(dat, HEAD, dat.length - 8) != null;
			} else if (seg == 33) {
				if (!checkCrc(dat)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", devId,
								Net.byte2HexStrSpace(dat));
					}
					return false;
				}

				return parseSeg33(dat, HEAD, dat.length - 8) != null;
			} else if (seg == 34) {
				if (!checkCrc(dat)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", devId,
								Net.byte2HexStrSpace(dat));
					}
					return false;
				}

				return parseSeg34(dat, HEAD, dat.length - 8) != null;
			} else if (seg == 35) {
				if (!checkCrc(dat)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", devId,
								Net.byte2HexStrSpace(dat));
					}
					return false;
				}

				return parseSeg35(dat, HEAD, dat.length - 8) != null;
			} else if (seg == 36) {
				if (!checkCrc(dat)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", devId,
								Net.byte2HexStrSpace(dat));
					}
					return false;
				}

				return parseSeg36(dat, HEAD, dat.length - 8) != null;
			} else if (seg == 37) {
				if (!checkCrc(dat)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", devId,
								Net.byte2HexStrSpace(dat));
					}
					return false;
				}
				if (dat.length == 5 && "".equals(Net.byte2HexStr(dat))) {

					return parseSeg37(new byte[] {}, HEAD, 3) != null;
				} else {
					return parseSeg37(dat, HEAD, dat.length - 8) != null;
				}
			} else if (seg == 38) {
				if (!checkCrc(dat)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", devId,
								Net.byte2HexStrSpace(dat));
					}
					return false;
				}
				if (dat.length == 5 && "".equals(Net.byte2HexStr(dat))) {
					return parseSeg38(new byte[] {}, HEAD, 3) != null;
				} else {
					return parseSeg38(dat, HEAD, dat.length - 8) != null;
				}
			} else if (seg == 39) {
				if (!checkCrc(dat)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", devId,
								Net.byte2HexStrSpace(dat));
					}
					return false;
				}
				if (dat.length == 5 && "".equals(Net.byte2HexStr(dat))) {
					return parseSeg39(new byte[] {}, HEAD, 3) != null;
				} else {
					return parseSeg39(dat, HEAD, dat.length - 8) != null;
				}
			} else if (seg == 40) {
				if (!checkCrc(dat)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", devId,
								Net.byte2HexStrSpace(dat));
					}
					return false;
				}
				if (dat.length == 5 && "".equals(Net.byte2HexStr(dat))) {
					return parseSeg40(new byte[] {}, HEAD, 3) != null;
				} else {
					return parseSeg40(dat, HEAD, dat.length - 8) != null;
				}
			} else if (seg == 41) {
				if (!checkCrc(dat)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", devId,
								Net.byte2HexStrSpace(dat));
					}
					return false;
				}
				if (dat.length == 5 && "".equals(Net.byte2HexStr(dat))) {
					return parseSeg41(new byte[] {}, HEAD, 3) != null;
				} else {
					return parseSeg41(dat, HEAD, dat.length - 8) != null;
				}
			} else if (seg == 42) {
				if (!checkCrc(dat)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", devId,
								Net.byte2HexStrSpace(dat));
					}
					return false;
				}
				if (dat.length == 5 && "".equals(Net.byte2HexStr(dat))) {
					return parseSeg42(new byte[] {}, HEAD, 3) != null;
				} else {
					return parseSeg42(dat, HEAD, dat.length - 8) != null;
				}
			} else if (seg == 43) {
				if (!checkCrc(dat)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", devId,
								Net.byte2HexStrSpace(dat));
					}
					return false;
				}
				if (dat.length == 5 && "".equals(Net.byte2HexStr(dat))) {
					return parseSeg43(new byte[] {}, HEAD, 3) != null;
				} else {
					return parseSeg43(dat, HEAD, dat.length - 8) != null;
				}
			} else if (seg == 44) {
				if (!checkCrc(dat)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", devId,
								Net.byte2HexStrSpace(dat));
					}
					return false;
				}
				if (dat.length == 5 && "".equals(Net.byte2HexStr(dat))) {
					return parseSeg44(new byte[] {}, HEAD, 3) != null;
				} else {
					return parseSeg44(dat, HEAD, dat.length - 8) != null;
				}
			} else if (seg == 45) {
				if (!checkCrc(dat)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", devId,
								Net.byte2HexStrSpace(dat));
					}
					return false;
				}
				if (dat.length == 5 && "".equals(Net.byte2HexStr(dat))) {
					return parseSeg45(new byte[] {}, HEAD, 3) != null;
				} else {
					return parseSeg45(dat, HEAD, dat.length - 8) != null;
				}
			} else if (seg == 46) {
				if (!checkCrc(dat)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", devId,
								Net.byte2HexStrSpace(dat));
					}
					return false;
				}
				if (dat.length == 5 && "".equals(Net.byte2HexStr(dat))) {
					return parseSeg46(new byte[] {}, HEAD, 3) != null;
				} else {
					return parseSeg46(dat, HEAD, dat.length - 8) != null;
				}
			} else if (seg == 47) {
				if (!checkCrc(dat)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", devId,
								Net.byte2HexStrSpace(dat));
					}
					return false;
				}
				if (dat.length == 5 && "".equals(Net.byte2HexStr(dat))) {
					return parseSeg47(new byte[] {}, HEAD, 3) != null;
				} else {
					return parseSeg47(dat, HEAD, dat.length - 8) != null;
				}
			} else if (seg == 48) {
				
				if (!checkCrc(dat)) {
					if (Log.isDebug()) {
						Log.debug("pdu crc check error, we will discard it, pn: %s, dat: %s", devId,
								Net.byte2HexStrSpace(dat));
					}
					return false;
				}
				if (dat.length == 5 && "".equals(Net.byte2HexStr(dat))) {
					return parseSeg48(new byte[] {}, HEAD, 3) != null;
				} else {
					return parseSeg48(dat, HEAD, dat.length - 8) != null;
				}
			}

		} catch (Exception e) {

			// Only the segment number is logged at info level. The stack trace goes to standard
			// error, and control then reaches the final return false.
			Log.info("this segment is :%s", seg);
			e.printStackTrace();
		}
		// Reached for segment numbers outside 0 to 48 and after any caught exception; a branch
		// that ran to completion has already returned.
		return false;
	}

	/**
	 * Number of leading bytes skipped before a segment's field payload. checkFormat4Segment uses
	 * it as the copy offset, and parse uses it together with TAIL.
	 */
	private static final int HEAD = 5;
	/**
	 * Trailing bytes that parse drops from each hex-converted segment. Together with HEAD, parse
	 * removes seven bytes, whereas checkFormat4Segment removes eight.
	 */
	private static final int TAIL = 2;
	private static final int PREFIX_SUFFIX = 8;
	private static final int DEVICE = 2;
	/**
	 * Separator between fields inside a segment payload, passed to stringSplit and to
	 * parseUrtuSegmentField.
	 */
	private static final byte CHAR_FIELD = ',';
	/**
	 * Separator between segments when parse splits a whole response. format also uses its value,
	 * 13, as a list index.
	 */
	private static final byte CHAR_SEG = '\r';

	/**
	 * Copies len bytes starting at offset into a new array and has the inherited
	 * parseUrtuSegmentField decode them as segment 0, with CHAR_FIELD as the field separator. A
	 * negative len throws NegativeArraySizeException, and a range past the end of dat makes
	 * System.arraycopy throw; checkFormat4Segment catches both.
	 */
	private final UrtuSegmentVal parseSeg0(byte[] dat, int offset, int len) {

		byte[] bs = new byte[len];
		System.arraycopy(dat, offset, bs, 0, len);

		return parseUrtuSegmentField(0, bs, CHAR_FIELD);
	}
	
	/**
	 * Segments 1 to 7 and 9 to 48 follow the same copy-then-decode pattern, each passing its own
	 * segment number to parseUrtuSegmentField along with the copied payload.
	 */
	private final UrtuSegmentVal parseSeg1(byte[] dat, int offset, int len) {

		byte[] bs = new byte[len];
		System.arraycopy(dat, offset, bs, 0, len);
		return parseUrtuSegmentField(1, bs, CHAR_FIELD);

	}

	private final UrtuSegmentVal parseSeg2(byte[] dat, int offset, int len) {

		byte[] bs = new byte[len];
		System.arraycopy(dat, offset, bs, 0, len);

		return parseUrtuSegmentField(2, bs, CHAR_FIELD);

	}

	private final UrtuSegmentVal parseSeg3(byte[] dat, int offset, int len) {

		byte[] bs = new byte[len];
		System.arraycopy(dat, offset, bs, 0, len);
		return parseUrtuSegmentField(3, bs, CHAR_FIELD);

	}

	private final UrtuSegmentVal parseSeg4(byte[] dat, int offset, int len) {

		byte[] bs = new byte[len];
		System.arraycopy(dat, offset, bs, 0, len);

		return parseUrtuSegmentField(4, bs, CHAR_FIELD);

	}

	private final UrtuSegmentVal parseSeg5(byte[] dat, int offset, int len) {

		byte[] bs = new byte[len];
		System.arraycopy(dat, offset, bs, 0, len);

		return parseUrtuSegmentField(5, bs, CHAR_FIELD);

	}

	private final UrtuSegmentVal parseSeg6(byte[] dat, int offset, int len) {

		byte[] bs = new byte[len];
		System.arraycopy(dat, offset, bs, 0, len);
		return parseUrtuSegmentField(6, bs, CHAR_FIELD);

	}

	private final UrtuSegmentVal parseSeg7(byte[] dat, int offset, int len) {

		byte[] bs = new byte[len];
		System.arraycopy(dat, offset, bs, 0, len);
		return parseUrtuSegmentField(7, bs, CHAR_FIELD);

	}

	/**
	 * Decodes segment 8 itself instead of calling parseUrtuSegmentField. The payload copy is split
	 * on CHAR_FIELD. i walks the split pieces and the matching entries of seg[8].field, while i4i
	 * is the output slot in val.field, which is sized to the table's field count. A non-empty
	 * piece is decoded through Net.hex2bytesSpace and a field struct, and an empty or null piece
	 * stores "-". More pieces than slots, or a first branch that writes past the last slot, throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private final UrtuSegmentVal parseSeg8(byte[] dat, int offset, int len) {

		byte[] bs = new byte[len];
		System.arraycopy(dat, offset, bs, 0, len);
		UrtuSegment segment = seg[8];
		UrtuSegmentVal val = new UrtuSegmentVal();
		val.field = new Object[segment.field.length];

		List<String> ls;
		ls = stringSplit(bs, CHAR_FIELD);
		int i4i = 0;
		for (int i = 0; i < ls.size(); i++) {
			Field field = null;
			if (ls.get(i) != null && ls.get(i).length() > 0) {
				// A table slot holding null is replaced by a fresh Field so the struct test below
				// has an object to call on. What that Field's struct holds is set by Field's own
				// constructor.
				if (segment.field[i] == null) {

					field = new Field();
				} else {
					field = segment.field[i];
				}
				if (field.struct.toString().endsWith("")) {
					// This branch fills two output slots for one piece: first the whole payload
					// bs, decoded with the field at i4i, then the piece, decoded with the next
					// field. i4i has then moved two places, so it runs ahead of i and later pieces
					// land one slot further on.
					val.field[i4i] = segment.field[i4i].struct.decode(bs, 0);
					i4i++;
					val.field[i4i] = segment.field[i4i].struct.decode(Net.hex2bytesSpace(ls.get(i)), 0);
				} else {
					// Here the struct comes from field, the entry chosen by the piece index i
					// rather than by the output slot.
					val.field[i4i] = field.struct.decode(Net.hex2bytesSpace(ls.get(i)), 0);
				}
				i4i++;
			} else {
				// An empty piece still takes one output slot, so the positions of later values
				// stay in step.
				val.field[i4i++] = "-";
			}
		}
		return val;

	}

	private final UrtuSegmentVal parseSeg9(byte[] dat, int offset, int len) {

		byte[] bs = new byte[len];
		System.arraycopy(dat, offset, bs, 0, len);
		return parseUrtuSegmentField(9, bs, CHAR_FIELD);

	}

	private final UrtuSegmentVal parseSeg10(byte[] dat, int offset, int len) {

		byte[] bs = new byte[len];
		System.arraycopy(dat, offset, bs, 0, len);
		return parseUrtuSegmentField(10, bs, CHAR_FIELD);

	}

	private final UrtuSegmentVal parseSeg11(byte[] dat, int offset, int len) {

		byte[] bs = new byte[len];
		System.arraycopy(dat, offset, bs, 0, len);
		return parseUrtuSegmentField(11, bs, CHAR_FIELD);

	}

	private final UrtuSegmentVal parseSeg12(byte[] dat, int offset, int len) {

		byte[] bs = new byte[len];
		System.arraycopy(dat, offset, bs, 0, len);
		return parseUrtuSegmentField(12, bs, CHAR_FIELD);

	}

	private final UrtuSegmentVal parseSeg13(byte[] dat, int offset, int len) {

		byte[] bs = new byte[len];
		System.arraycopy(dat, offset, bs, 0, len);
		return parseUrtuSegmentField(13, bs, CHAR_FIELD);

	}

	/**
	 * Declared to return Object, unlike the earlier helpers. checkFormat4Segment only compares the
	 * result with null, so the wider type does not change that check.
	 */
	private Object parseSeg14(byte[] dat, int offset, int len) {

		byte[] bs = new byte[len];
		System.arraycopy(dat, offset, bs, 0, len);

		Object val = parseUrtuSegmentField(14, bs, CHAR_FIELD);
		return val;

	}

	private Object parseSeg15(byte[] dat, int offset, int len) {

		byte[] bs = new byte[len];
		System.arraycopy(dat, offset, bs, 0, len);
		Object val = parseUrtuSegmentField(15, bs, CHAR_FIELD);
		return val;

	}

	private Object parseSeg16(byte[] dat, int offset, int len) {

		byte[] bs = new byte[len];
		System.arraycopy(dat, offset, bs, 0, len);
		Object val = parseUrtuSegmentField(16, bs, CHAR_FIELD);
		return val;

	}

	private Object parseSeg17(byte[] dat, int offset, int len) {

		byte[] bs = new byte[len];
		System.arraycopy(dat, offset, bs, 0, len);
		Object val = parseUrtuSegmentField(17, bs, CHAR_FIELD);
		return val;

	}

	private Object parseSeg18(byte[] dat, int offset, int len) {

		byte[] bs = new byte[len];
		System.arraycopy(dat, offset, bs, 0, len);
		Object val = parseUrtuSegmentField(18, bs, CHAR_FIELD);
		return val;

	}

	private Object parseSeg19(byte[] dat, int offset, int len) {

		byte[] bs = new byte[len];
		System.arraycopy(dat, offset, bs, 0, len);
		Object val = parseUrtuSegmentField(19, bs, CHAR_FIELD);
		return val;

	}

	private Object parseSeg20(byte[] dat, int offset, int len) {

		byte[] bs = new byte[len];
		System.arraycopy(dat, offset, bs, 0, len);
		Object val = parseUrtuSegmentField(20, bs, CHAR_FIELD);
		return val;

	}

	private Object parseSeg21(byte[] dat, int offset, int len) {
		byte[] bs = new byte[len];
		System.arraycopy(dat, offset, bs, 0, len);
		Object val = parseUrtuSegmentField(21, bs, CHAR_FIELD);
		return val;

	}

	private Object parseSeg22(byte[] dat, int offset, int len) {

		byte[] bs = new byte[len];
		System.arraycopy(dat, offset, bs, 0, len);
		Object val = parseUrtuSegmentField(22, bs, CHAR_FIELD);
		return val;

	}

	private Object parseSeg23(byte[] dat, int offset, int len) {

		byte[] bs = new byte[len];
		System.arraycopy(dat, offset, bs, 0, len);
		Object val = parseUrtuSegmentField(23, bs, CHAR_FIELD);
		return val;

	}

	private Object parseSeg24(byte[] dat, int offset, int len) {

		byte[] bs = new byte[len];
		System.arraycopy(dat, offset, bs, 0, len);
		Object val = parseUrtuSegmentField(24, bs, CHAR_FIELD);
		return val;

	}

	private Object parseSeg25(byte[] dat, int offset, int len) {

		byte[] bs = new byte[len];
		System.arraycopy(dat, offset, bs, 0, len);
		Object val = parseUrtuSegmentField(25, bs, CHAR_FIELD);
		return val;

	}

	private Object parseSeg26(byte[] dat, int offset, int len) {

		byte[] bs = new byte[len];
		System.arraycopy(dat, offset, bs, 0, len);
		Object val = parseUrtuSegmentField(26, bs, CHAR_FIELD);
		return val;

	}

	private Object parseSeg27(byte[] dat, int offset, int len) {

		byte[] bs = new byte[len];
		System.arraycopy(dat, offset, bs, 0, len);
		Object val = parseUrtuSegmentField(27, bs, CHAR_FIELD);
		return val;

	}

	private Object parseSeg28(byte[] dat, int offset, int len) {

		byte[] bs = new byte[len];
		System.arraycopy(dat, offset, bs, 0, len);
		Object val = parseUrtuSegmentField(28, bs, CHAR_FIELD);
		return val;

	}

	private Object parseSeg29(byte[] dat, int offset, int len) {

		byte[] bs = new byte[len];
		System.arraycopy(dat, offset, bs, 0, len);
		Object val = parseUrtuSegmentField(29, bs, CHAR_FIELD);
		return val;

	}

	private Object parseSeg30(byte[] dat, int offset, int len) {

		byte[] bs = new byte[len];
		System.arraycopy(dat, offset, bs, 0, len);
		Object val = parseUrtuSegmentField(30, bs, CHAR_FIELD);
		return val;

	}

	private final UrtuSegmentVal parseSeg31(byte[] dat, int offset, int len) {

		byte[] bs = new byte[len];
		System.arraycopy(dat, offset, bs, 0, len);
		return parseUrtuSegmentField(31, bs, CHAR_FIELD);

	}

	private final UrtuSegmentVal parseSeg32(byte[] dat, int offset, int len) {

		byte[] bs = new byte[len];
		System.arraycopy(dat, offset, bs, 0, len);
		return parseUrtuSegmentField(32, bs, CHAR_FIELD);

	}

	private Object parseSeg33(byte[] dat, int offset, int len) {

		byte[] bs = new byte[len];
		System.arraycopy(dat, offset, bs, 0, len);
		Object val = parseUrtuSegmentField(33, bs, CHAR_FIELD);
		return val;

	}

	private Object parseSeg34(byte[] dat, int offset, int len) {

		byte[] bs = new byte[len];
		System.arraycopy(dat, offset, bs, 0, len);
		Object val = parseUrtuSegmentField(34, bs, CHAR_FIELD);
		return val;

	}

	private Object parseSeg35(byte[] dat, int offset, int len) {

		byte[] bs = new byte[len];
		System.arraycopy(dat, offset, bs, 0, len);
		Object val = parseUrtuSegmentField(35, bs, CHAR_FIELD);
		return val;

	}

	private Object parseSeg36(byte[] dat, int offset, int len) {

		byte[] bs = new byte[len];
		System.arraycopy(dat, offset, bs, 0, len);
		Object val = parseUrtuSegmentField(36, bs, CHAR_FIELD);
		return val;

	}

	private Object parseSeg37(byte[] dat, int offset, int len) {

		byte[] bs = new byte[len];
		System.arraycopy(dat, offset, bs, 0, len);
		Object val = parseUrtuSegmentField(37, bs, CHAR_FIELD);
		return val;

	}

	private Object parseSeg38(byte[] dat, int offset, int len) {

		byte[] bs = new byte[len];
		System.arraycopy(dat, offset, bs, 0, len);
		Object val = parseUrtuSegmentField(38, bs, CHAR_FIELD);
		return val;

	}

	private Object parseSeg39(byte[] dat, int offset, int len) {

		byte[] bs = new byte[len];
		System.arraycopy(dat, offset, bs, 0, len);
		Object val = parseUrtuSegmentField(39, bs, CHAR_FIELD);
		return val;

	}

	private Object parseSeg40(byte[] dat, int offset, int len) {

		byte[] bs = new byte[len];
		System.arraycopy(dat, offset, bs, 0, len);
		Object val = parseUrtuSegmentField(40, bs, CHAR_FIELD);
		return val;

	}

	private Object parseSeg41(byte[] dat, int offset, int len) {

		byte[] bs = new byte[len];
		System.arraycopy(dat, offset, bs, 0, len);
		Object val = parseUrtuSegmentField(41, bs, CHAR_FIELD);
		return val;

	}

	private Object parseSeg42(byte[] dat, int offset, int len) {

		byte[] bs = new byte[len];
		System.arraycopy(dat, offset, bs, 0, len);
		Object val = parseUrtuSegmentField(42, bs, CHAR_FIELD);
		return val;

	}

	private Object parseSeg43(byte[] dat, int offset, int len) {

		byte[] bs = new byte[len];
		System.arraycopy(dat, offset, bs, 0, len);
		Object val = parseUrtuSegmentField(43, bs, CHAR_FIELD);
		return val;

	}

	private Object parseSeg44(byte[] dat, int offset, int len) {

		byte[] bs = new byte[len];
		System.arraycopy(dat, offset, bs, 0, len);
		Object val = parseUrtuSegmentField(44, bs, CHAR_FIELD);
		return val;

	}

	private Object parseSeg45(byte[] dat, int offset, int len) {

		byte[] bs = new byte[len];
		System.arraycopy(dat, offset, bs, 0, len);
		Object val = parseUrtuSegmentField(45, bs, CHAR_FIELD);
		return val;

	}

	private Object parseSeg46(byte[] dat, int offset, int len) {

		byte[] bs = new byte[len];
		System.arraycopy(dat, offset, bs, 0, len);
		Object val = parseUrtuSegmentField(46, bs, CHAR_FIELD);
		return val;

	}

	private Object parseSeg47(byte[] dat, int offset, int len) {

		byte[] bs = new byte[len];
		System.arraycopy(dat, offset, bs, 0, len);
		Object val = parseUrtuSegmentField(47, bs, CHAR_FIELD);
		return val;

	}

	private Object parseSeg48(byte[] dat, int offset, int len) {

		byte[] bs = new byte[len];
		System.arraycopy(dat, offset, bs, 0, len);
		Object val = parseUrtuSegmentField(48, bs, CHAR_FIELD);
		return val;

	}

	/**
	 * Decodes a whole response into a DevDataUrtu1950 holding one UrtuSegmentVal per entry of the
	 * inherited seg table, each with as many field slots as that entry defines. The buffer is
	 * split on CHAR_SEG. Piece i is turned into bytes by Net.hex2bytesSpace, stripped of HEAD
	 * leading and TAIL trailing bytes, split on CHAR_FIELD and decoded field by field. Nothing is
	 * caught: fewer pieces than seg entries throws IndexOutOfBoundsException, and a converted
	 * segment shorter than seven bytes throws NegativeArraySizeException.
	 */
	@Override
	public DevData parse(byte[] dat) {
		DevDataUrtu1950 data = new DevDataUrtu1950(this, dat);
		data.seg = new UrtuSegmentVal[seg.length];
		List<String> ls = stringSplit(dat, CHAR_SEG);
		for (int i = 0; i < seg.length; ++i) {
			UrtuSegment segment = seg[i];
			data.seg[i] = new UrtuSegmentVal();
			data.seg[i].field = new Object[segment.field.length];

			// The split piece is a String, so it is turned back into bytes with Net.hex2bytesSpace
			// before the fixed-size head and tail are cut off.
			byte[] bs = Net.hex2bytesSpace(ls.get(i));
			// Example: a 20-byte converted segment gives len 20 - (5 + 2) = 13, the bytes at
			// indexes 5 to 17.
			int len = bs.length - (HEAD + TAIL);
			byte[] temp = new byte[len];

			System.arraycopy(bs, HEAD, temp, 0, len);
			List<String> dats = stringSplit(temp, CHAR_FIELD);

			// idx is the output slot and advances once per pass, while x indexes the split pieces.
			int idx = 0;
			for (int x = 0; x < dats.size(); x++) {
				if (dats.get(x) != null && dats.get(x).length() > 0) {
					Field f = segment.field[idx];
					// This branch writes two slots, idx and idx + 1, and steps x back, so the next
					// pass revisits the same piece with idx one place further on.
					if (f.struct.toString().endsWith("")) {
						// The first of the two values is decoded from dat, the full response
						// passed to parse, at offset 0, not from this segment's bytes.
						data.seg[i].field[idx] = f.struct.decode(dat, 0);
						f = segment.field[idx + 1];
						Object val = f.struct.decode(Net.hex2bytesSpace(dats.get(x)), 0);	data.seg[i].field[idx + 1] = val;
						x--;
					} else {
						Object val = f.struct.decode(Net.hex2bytesSpace(dats.get(x)), 0);
						data.seg[i].field[idx] = val;
					}
				} else {
					// An empty piece is stored as "-", which keeps later values at their field
					// positions.
					data.seg[i].field[idx] = "-";
				}
				++idx;
			}
		}
		return data;
	}

	/**
	 * Computes Crypto.crc16 over every byte except the last three, converts it with
	 * Net.short2byte, and raises any CRC byte equal to 0x28, 0x0d or 0x0a by one, so those values
	 * never appear in the CRC. The adjusted result is compared with the pair starting at b.length
	 * - 3. Example: a computed byte 0x0d is compared as 0x0e, so the sender must apply the same
	 * bump, as paseDate does.
	 */
	public final boolean checkCrc(byte[] b) {
		byte[] crc = Net.short2byte(Crypto.crc16(b, 0, b.length - 3));
		for (int i = 0; i < crc.length; i++) {
			int t = crc[i];
			// t is the signed byte value, so only the positive values 0x28, 0x0d and 0x0a can
			// match. Each is raised by one without overflow, and negative CRC bytes pass through
			// unchanged.
			if (t == 0x28 || t == 0x0d || t == 0x0a) {
				crc[i] = (byte) (t + 1);
			}
		}
		// Both sides go through Net.byte2short, so the received pair at b.length - 3 and the
		// adjusted computed pair are compared under the same two-byte reading.
		if (Net.byte2short(b, b.length - 3) == Net.byte2short(crc, 0)) {
			return true;
		}
		return false;
	}

	/**
	 * Writes the CRC of an outgoing frame into the frame itself, by the same rule checkCrc uses: a
	 * CRC over all bytes but the last three, the three reserved values raised by one, and the pair
	 * stored at data.length - 3. The array returned is data itself, so callers see the change in
	 * their own array, and the frame then matches what checkCrc expects. The frame must already
	 * have room for the two CRC bytes and one final byte.
	 */
	public static final byte[] paseDate(byte[] data) {

		byte[] bs = data;
		String str = Net.byte2HexStr(bs);
		for (int i = 0; i < bs.length; i++) {
			if ("".equals(str))
				continue;
		}
		// bs and data are the same array, so the CRC is computed over bytes that the copy below
		// leaves untouched.
		byte[] crc = Net.short2byte(Crypto.crc16(bs, 0, bs.length - 3));

		for (int i = 0; i < crc.length; i++) {
			int t = crc[i];
			if (t == 0x28 || t == 0x0d || t == 0x0a) {
				crc[i] = (byte) (t + 1);
			}
		}

		// Exactly two bytes are written, so the final byte after the CRC slot stays as it was.
		System.arraycopy(crc, 0, data, data.length - 3, 2);
		return data;
	}

	/**
	 * Sums the first dat.length - 4 bytes, takes the sum modulo 256 and writes it as three
	 * zero-padded decimal digits into the three bytes before the last. Example: a byte sum of 1000
	 * gives 1000 % 256 = 232, written as "232". The array is modified in place and returned, which
	 * is why the fetch frames are built with zero placeholders followed by one final byte.
	 */
	public static final byte[] checksum(byte[] dat) {
		int sum = 0;
		int len = dat.length - 4;
		for (int i = 0; i < len; ++i) {
			// Each byte is read through Net.byte2HexStr and parsed with radix 16, and the
			// resulting integer is added to sum.
			sum += Integer.valueOf(Net.byte2HexStr(dat, i, 1), 16);
		}
		// After the modulo the value lies in 0 to 255 and has at most three digits, so the padding
		// below always yields exactly three characters.
		sum %= 256;
		String str = String.valueOf(sum);
		int len2 = String.valueOf(sum).length();
		// Example: a sum of 9 gives len2 of 1, so two zeros are prepended and the text becomes
		// "009".
		if (len2 < 3) {
			for (int i = 0; i < (3 - len2); i++) {
				str = 0 + str;
			}
		}
		// The three digits overwrite the three bytes before the last one, which stays as it was.
		// An array shorter than four bytes makes len negative, so nothing is summed, and this copy
		// then throws on its negative destination index.
		System.arraycopy(str.getBytes(), 0, dat, dat.length - 4, 3);
		return dat;
	}

	/**
	 * Split helper used by parse with CHAR_SEG and by parseSeg8 with CHAR_FIELD. Both callers read
	 * the returned pieces by position, so the list must keep the input order.
	 */
	private List<String> stringSplit(byte[] dat, byte chn) {
		// Each input byte is boxed into obj so that the whole array can be passed as the argument
		// list of the String.format call below.
		Object[] obj = new Object[dat.length];
		StringBuilder buf = new StringBuilder();

		for (int i = 0; i < dat.length; i++) {
			buf.append("");
			obj[i] = dat[i];
		}
		String s = String.format(buf.toString(), obj);
		String f = String.format("", chn);
		// The pieces from String.split are copied into an ArrayList, so the returned list is
		// independent of the split array and callers can resize it.
		List<String> t = new ArrayList<String>(Arrays.asList(s.split(f)));
		t.replaceAll(s1 -> s1.replaceAll("", ""));
		return t;
	}

	/**
	 * Read dispatch for the same feature names. Each match asks a read helper for the frame that
	 * queries the setting. Unknown names and null results are logged at error level, without any
	 * value, and give null. Many names share a helper, for example the four AC-charger time names,
	 * both scheduled output names, the AC input voltage pair and most std_ flags. std_machine_type
	 * is accepted here, although fieldCtrl has no branch for it.
	 */
	@Override
	public byte[] ctrlRead(String pn, byte devaddr, String feature) {
		byte[] cmds = null;
		if ("cts_solar_charge_battery".equals(feature)) {
			cmds = this.read_bse_output_source_priority(pn, devaddr, feature);
		}

		else if ("".equals(feature)) {
			cmds = this.read_bse_output_source_priority(pn, devaddr, feature);
		}
		else if ("cts_feed_power_to_utility_cmds".equals(feature)) {
			cmds = this.read_bse_output_source_priority(pn, devaddr, feature);
		}
		else if ("cts_loads_when_solar_input_normal".equals(feature)) {
			cmds = this.read_bse_output_source_priority(pn, devaddr, feature);
		}
		else if ("cts_loads_when_solar_input_loss".equals(feature)) {
			cmds = this.read_bse_output_source_priority(pn, devaddr, feature);
		}
		else if ("cts_utility_when_solar_input_normal".equals(feature)) {
			cmds = this.read_bse_output_source_priority(pn, devaddr, feature);
		}
		else if ("cts_utility_when_solar_input_loss".equals(feature)) {
			cmds = this.read_bse_output_source_priority(pn, devaddr, feature);
		}

		else if ("std_derating_funcation".equals(feature)) {
			cmds = this.read_bse_output_source_priority(pn, devaddr, feature);
		}

		else if ("gd_bse_input_voltage".equals(feature)) {
			cmds = this.read_gd_bse_input_voltage(pn, devaddr, feature);
		}

		else if ("gd_bse_output_frequency".equals(feature)) {
			cmds = this.read_gd_bse_output_frequency(pn, devaddr, feature);
		}

		else if ("cts_start_time_for_enable_ac_charger_working".equals(feature)) {
			// All four charger time names, including the start name, use the helper named for the
			// end time.
			cmds = this.read_cts_endin_time_for_enable_ac_charger_working(pn, devaddr, feature);
		} else if ("cts_endin_time_for_enable_ac_charger_working".equals(feature)) {
			cmds = this.read_cts_endin_time_for_enable_ac_charger_working(pn, devaddr, feature);
		} else if ("cts_secstart_time_for_enable_ac_charger_working".equals(feature)) {
			cmds = this.read_cts_endin_time_for_enable_ac_charger_working(pn, devaddr, feature);
		} else if ("cts_secendin_time_for_enable_ac_charger_working".equals(feature)) {
			cmds = this.read_cts_endin_time_for_enable_ac_charger_working(pn, devaddr, feature);
		}
		else if ("cts_scheduled_time_for_ac_output_on".equals(feature))
        {
            cmds = this.read_cts_scheduled_time_for_ac_output_off(pn, devaddr, feature);
        }
        else if ("cts_scheduled_time_for_ac_output_off".equals(feature))
        {
            cmds = this.read_cts_scheduled_time_for_ac_output_off(pn, devaddr, feature);
        }

		else if ("gcp_set_ac_input_highest_voltage".equals(feature))
        {
            cmds = this.read_gd_set_ac_input_voltage(pn, devaddr, feature);
        }
        else if ("gcp_set_ac_input_lowest_voltage".equals(feature))
        {
            cmds = this.read_gd_set_ac_input_voltage(pn, devaddr, feature);
        }

		else if ("gcp_set_ac_input_highest_frequency".equals(feature))
        {
            cmds = this.read_gd_set_ac_input_lowest_frequency(pn, devaddr, feature);
        }
        else if ("gcp_set_ac_input_lowest_frequency".equals(feature))
        {
            cmds = this.read_gd_set_ac_input_lowest_frequency(pn, devaddr, feature);
        }

		else if ("gcp_set_wait_time_for_feed_power".equals(feature))
        {
            cmds = this.read_gd_set_wait_time_for_feed_power(pn, devaddr, feature);
        }
		else if ("gcp_grid_connected_reactive_power".equals(feature))
        {
            cmds = this.read_gd_grid_connected_reactive_power(pn, devaddr, feature);
        }
		else if ("gcp_max_grid_connected_average_voltage".equals(feature))
        {
            cmds = this.read_gd_max_grid_connected_average_voltage(pn, devaddr, feature);
        }
		else if ("gcp_set_max_feed_in_power".equals(feature))
        {
            cmds = this.read_gd_set_max_feed_in_power(pn, devaddr, feature);
        }
		else if ("gcp_set_feed_in_power_factor".equals(feature))
        {
            cmds = this.read_gd_set_feed_in_power_factor(pn, devaddr, feature);
        }
		
		else if ("bat_set_solar_input_highest_voltage".equals(feature))
        {
            cmds = this.read_gd_set_solar_input_highest_voltage(pn, devaddr, feature);
        }
		else if ("bat_set_solar_input_lowest_voltage".equals(feature))
        {
            cmds = this.read_gd_set_solar_input_lowest_voltage(pn, devaddr, feature);
        }
		else if ("bat_set_solar_input_highest_mppt_voltage".equals(feature))
        {
            cmds = this.read_gd_set_solar_input_highest_mppt_voltage(pn, devaddr, feature);
        }
		else if ("bat_set_solar_input_lowest_mppt_voltage".equals(feature))
        {
            cmds = this.read_gd_set_solar_input_lowest_mppt_voltage(pn, devaddr, feature);
        }
		else if ("bat_set_battery_maximum_charge_current".equals(feature))
        {
            cmds = this.read_gd_set_battery_maximum_charge_current(pn, devaddr, feature);
        }
		else if ("bat_set_max_ac_charging_current".equals(feature))
        {
            cmds = this.read_gd_set_max_ac_charging_current(pn, devaddr, feature);
        }
		else if ("bat_charging_bulk_voltage".equals(feature))
        {
            cmds = this.read_bat_set_battery_maximum_constant_charge_voltage(pn, devaddr, feature);
        }
		else if ("bat_charging_float_voltage".equals(feature))
        {
            cmds = this.read_bat_set_battery_maximum_float_charge_voltage(pn, devaddr, feature);
        }
		else if ("bat_battery_cut_off_voltage".equals(feature))
        {
            cmds = this.read_bat_set_battery_under_voltage(pn, devaddr, feature);
        }
		else if ("bat_battery_charging_voltage".equals(feature))
        {
            cmds = this.read_bat_set_battery_under_back_voltage(pn, devaddr, feature);
        }
		else if ("bat_battery_dischargevoltage".equals(feature))
        {
            cmds = this.read_bat_set_battery_weak_voltage_hybrid_mode(pn, devaddr, feature);
        }
		else if ("bat_equalization_period".equals(feature))
        {
            cmds = this.read_bat_set_battery_weak_back_voltage_hybrid_mode(pn, devaddr, feature);
        }
		else if ("bat_set_discharge_max_current_in_hybrid_mode".equals(feature))
        {
            cmds = this.read_bat_set_discharge_max_current_in_hybrid_mode(pn, devaddr, feature);
        }
		else if ("bat_set_s_phass_feeding_grid_power_calibration".equals(feature))
        {
            // Here the s phase name calls the helper named for r, and the r name calls the helper
            // named for s, the reverse of the pairing in fieldCtrl.
            cmds = this.read_bat_gd_set_r_phass_feeding_grid_power_calibration(pn, devaddr, feature);
        }
		else if ("bat_set_r_phass_feeding_grid_power_calibration".equals(feature))
        {
            cmds = this.read_gd_set_s_phass_feeding_grid_power_calibration(pn, devaddr, feature);
        }
		else if ("bat_set_t_phass_feeding_grid_power_calibration".equals(feature))
        {
            cmds = this.read_gd_set_t_phass_feeding_grid_power_calibration(pn, devaddr, feature);
        }
		else if ("bat_set_lcd_sleep_wait_time".equals(feature))
        {
            cmds = this.read_bse_set_lcd_sleep_wait_time(pn, devaddr, feature);
        }
		else if ("std_parallel_for_output".equals(feature))
        {
            cmds = this.read_bat_parallel_for_output(pn, devaddr, feature);
        }
		else if ("cts_machine_supply_power_to_the_loads".equals(feature))
        {
            cmds = this.read_cts_machine_supply_power_to_the_loads(pn, devaddr, feature);
        }
		else if ("std_buzzer".equals(feature))
        {
            // This helper also serves every std_ name from std_overload_restart through
            // std_power_for_grid_frequency below, so all those reads send one request.
            cmds = this.read_ctrl_std_buzzer_ctrl(pn, devaddr, feature);
        }
		else if ("std_overload_restart".equals(feature))
        {
            cmds = this.read_ctrl_std_buzzer_ctrl(pn, devaddr, feature);
        }
		else if ("std_temperature_restart".equals(feature))
        {
            cmds = this.read_ctrl_std_buzzer_ctrl(pn, devaddr, feature);
        }
		else if ("std_backlight_function".equals(feature))
        {
            cmds = this.read_ctrl_std_buzzer_ctrl(pn, devaddr, feature);
        }
		else if ("std_primary_source_alarm".equals(feature))
        {
            cmds = this.read_ctrl_std_buzzer_ctrl(pn, devaddr, feature);
        }
		else if ("std_fault_code_record".equals(feature))
        {
            cmds = this.read_ctrl_std_buzzer_ctrl(pn, devaddr, feature);
        }
		else if ("std_overload_bypass".equals(feature))
        {
            cmds = this.read_ctrl_std_buzzer_ctrl(pn, devaddr, feature);
        }
		else if ("std_lcd_return_to_default_display".equals(feature))
        {
            cmds = this.read_ctrl_std_buzzer_ctrl(pn, devaddr, feature);
        }
		else if ("std_supply_power_to_the_load".equals(feature))
        {
            cmds = this.read_ctrl_std_buzzer_ctrl(pn, devaddr, feature);
        }
        else if ("std_machine_type".equals(feature))
        {
            cmds = this.read_ctrl_std_buzzer_ctrl(pn, devaddr, feature);
        }
        else if ("std_power_for_grid_frequency".equals(feature))
        {
            cmds = this.read_ctrl_std_buzzer_ctrl(pn, devaddr, feature);
        }
	
		else if ("cts_set_date_time".equals(feature))
        {
            cmds = this.read_cts_set_date_time(pn, devaddr, feature);
        }
		else if ("std_autoadjust_with_powers".equals(feature))
        {
            cmds = this.read_std_autoadjust_with_powers(pn, devaddr, feature);
        }
        else if ("std_djust_the_starting_power".equals(feature))
        {
            cmds = this.read_std_autoadjust_with_powers(pn, devaddr, feature);
        }
        else if ("std_pf_when_the_power_reache".equals(feature))
        {
        	cmds = this.read_std_autoadjust_with_powers(pn, devaddr, feature);
        }
		else if ("std_life_battery".equals(feature))
        {
			// std_life_battery and the four SOC names below reuse the bulk-voltage read helper.
			cmds = this.read_bat_set_battery_maximum_constant_charge_voltage(pn, devaddr, feature);
        }
		else if ("".equals(feature))
        {
			cmds = this.read_std_life_battery_ct_cmds(pn, devaddr, feature);
        }
		else if ("bse_solar_supply_cmds".equals(feature))
        {
			cmds = this.read_bse_solar_supply_cmds(pn, devaddr, feature);
        }
		else if ("bat_set_battery_under_soc".equals(feature))
        {
            cmds = this.read_bat_set_battery_maximum_constant_charge_voltage(pn, devaddr, feature);
        }
		else if ("bat_set_battery_under_back_soc".equals(feature))
        {
            cmds = this.read_bat_set_battery_maximum_constant_charge_voltage(pn, devaddr, feature);
        }
		else if ("bat_set_battery_weak_soc_in_hybrid_mode".equals(feature))
        {
            cmds = this.read_bat_set_battery_maximum_constant_charge_voltage(pn, devaddr, feature);
        }
		else if ("bat_set_battery_weak_back_soc_in_hybrid_mode".equals(feature))
        {
            cmds = this.read_bat_set_battery_maximum_constant_charge_voltage(pn, devaddr, feature);
        }
		
		else if ("ac_gcp_highest_back_voltage".equals(feature))
        {
            // Each back-voltage pair and each back-frequency pair shares one read helper.
            cmds = this.read_ac_gcp_highest_back_voltage(pn, devaddr, feature);
        }
		else if ("ac_gcp_lowest_back_voltage".equals(feature))
        {
            cmds = this.read_ac_gcp_highest_back_voltage(pn, devaddr, feature);
        }
		else if ("ac_gcp_highest_back_frequency".equals(feature))
        {
            cmds = this.read_ac_gcp_highest_back_frequency(pn, devaddr, feature);
        }
		else if ("ac_gcp_lowest_back_frequency".equals(feature))
        {
            cmds = this.read_ac_gcp_highest_back_frequency(pn, devaddr, feature);
        }
        else
        {
            if (Log.isError())
            {
                Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, devaddr, feature);
            }

            return null;
        }
        if (null == cmds)
        {
            if (Log.isError())
            {
                Log.error("unsupported read operation, pn: %s, devaddr: %d, id: %s", pn, devaddr, feature);
            }

            return null;
        }
        if (Log.isDebug()) 
        {
            Log.debug("pn: %s, devaddr: %d, id: %s", pn, devaddr, feature);

        }
		return cmds;
	}

	private byte[] read_std_life_battery_ct_cmds(String pn, byte devaddr, String feature) {
		return new byte[] {};
	}
	
	private byte[] read_std_autoadjust_with_powers(String pn, byte devaddr, String feature) {
		return new byte[] {};
	}
	
	private byte[] read_ctrl_std_buzzer_ctrl(String pn, byte devaddr, String feature) {
		return new byte[] {};
	}
	
	private byte[] read_bse_set_lcd_sleep_wait_time(String pn, byte devaddr, String feature) {
		
		return new byte[] {};
	}
	
	private byte[] read_gd_set_t_phass_feeding_grid_power_calibration(String pn, byte devaddr, String feature) {
		
		return new byte[] {};
	}
	
	private byte[] read_gd_set_s_phass_feeding_grid_power_calibration(String pn, byte devaddr, String feature) {
		
		return new byte[] {};
	}
	
	private byte[] read_bat_gd_set_r_phass_feeding_grid_power_calibration(String pn, byte devaddr, String feature) {
		
		return new byte[] {};
	}
	
	private byte[] read_bat_set_discharge_max_current_in_hybrid_mode(String pn, byte devaddr, String feature) {
		
		return new byte[] {};
	}
	
	private byte[] read_bat_set_battery_weak_back_voltage_hybrid_mode(String pn, byte devaddr, String feature) {
		
		return new byte[] {};
	}
	
	private byte[] read_bat_set_battery_weak_voltage_hybrid_mode(String pn, byte devaddr, String feature) {
		
		return new byte[] {};
	}
	
	private byte[] read_bat_set_battery_under_back_voltage(String pn, byte devaddr, String feature) {
		
		return new byte[] {};
	}
	
	private byte[] read_bat_set_battery_under_voltage(String pn, byte devaddr, String feature) {
		
		return new byte[] {};
	}
	
	private byte[] read_bat_set_battery_maximum_float_charge_voltage(String pn, byte devaddr, String feature) {
		
		return new byte[] {};
	}
	
	private byte[] read_bat_set_battery_maximum_constant_charge_voltage(String pn, byte devaddr, String feature) {
		
		return new byte[] {};
	}
	
	private byte[] read_ac_gcp_highest_back_voltage(String pn, byte devaddr, String feature) {
		
		return new byte[] {};
	}
	
	private byte[] read_ac_gcp_highest_back_frequency(String pn, byte devaddr, String feature) {
		
		return new byte[] {};
	}
	
	private byte[] read_gd_set_max_ac_charging_current(String pn, byte devaddr, String feature) {
		
		return new byte[] {};
	}
	
	private byte[] read_gd_set_battery_maximum_charge_current(String pn, byte devaddr, String feature) {
		
		return new byte[] {};
	}
	
	
	private byte[] read_gd_set_solar_input_lowest_mppt_voltage(String pn, byte devaddr, String feature) {
		
		return new byte[] {};
	}
	
	private byte[] read_gd_set_solar_input_highest_mppt_voltage(String pn, byte devaddr, String feature) {
		
		return new byte[] {};
	}
	
	private byte[] read_gd_set_solar_input_lowest_voltage(String pn, byte devaddr, String feature) {
		
		return new byte[] {};
	}
	
	private byte[] read_gd_set_solar_input_highest_voltage(String pn, byte devaddr, String feature) {
		
		return new byte[] {};
	}
	
	
	private byte[] read_gd_set_feed_in_power_factor(String pn, byte devaddr, String feature) {
		
		return new byte[] {};
	}
	
	private byte[] read_gd_set_max_feed_in_power(String pn, byte devaddr, String feature) {
		
		return new byte[] {};
	}
	
	private byte[] read_bat_parallel_for_output(String pn, byte devaddr, String feature) {
		
		return new byte[] {};
	}
	
	private byte[] read_gd_bse_input_voltage(String pn, byte devaddr, String feature) {
		
		return new byte[] {};
	}
	
	
	private byte[] read_cts_machine_supply_power_to_the_loads(String pn, byte devaddr, String feature) {
		
		return new byte[] {};
	}

	private byte[] read_gd_max_grid_connected_average_voltage(String pn, byte devaddr, String feature) {
		
		return new byte[] {};
	}
	private byte[] read_gd_grid_connected_reactive_power(String pn, byte devaddr, String feature) {
		
		return new byte[] {};
	}
	private byte[] read_gd_set_wait_time_for_feed_power(String pn, byte devaddr, String feature) {
		
		return new byte[] {};
	}
	private byte[] read_gd_set_ac_input_lowest_frequency(String pn, byte devaddr, String feature) {
		
		return new byte[] {};
	}
	private byte[] read_gd_set_ac_input_voltage(String pn, byte devaddr, String feature) {
		
		return new byte[] {};
	}
	
	
	private byte[] read_cts_set_date_time(String pn, byte devaddr, String feature) {
		
		return new byte[] {};
	}
	
	private byte[] read_cts_scheduled_time_for_ac_output_off(String pn, byte devaddr, String feature) {
		
		return new byte[] {};
	}
	
	private byte[] read_cts_endin_time_for_enable_ac_charger_working(String pn, byte devaddr, String feature) {
		return new byte[] {};
	}
	private byte[] read_gd_bse_output_frequency(String pn, byte devaddr, String feature) {
		
		return new byte[] {};
	}

	private byte[] read_bse_output_source_priority(String pn, byte devaddr, String id) {
		return new byte[] {};
	}

	private byte[] read_bse_solar_supply_cmds(String pn, byte devaddr, String id) {
		return new byte[] {};
	}	
	///////////////////////////read command end//////////////////////////
	private byte[] ctrl_std_life_battery_ctrl(String pn, byte devaddr, String feature, byte[] value) {
		// value must hold at least one byte. value[0] is the only caller byte, placed just before
		// the final 0x0D in a 9-byte frame.
		byte[] cmds = new byte[] { 0x5E, 0x53, 0x30, 0x30, 0x34, 0x42, 0x54, value[0],// std_life_battery 
				0x0D};
		return cmds;
		
	}
	
	private byte[] ctrl_gd_set_max_ac_charging_current(String pn, byte devaddr, String feature, byte[] value) {
			
			// Needs four value bytes. With an eleven-byte header and the final 0x0D, the frame is
			// 16 bytes.
			byte[] cmds = new byte[] { 0x5E, 0x53, 0x30, 0x31, 0x31, 0x4D, 0x55, 0x43, 0x48, 0x47, 0x43, value[0],//bat_set_max_ac_charging_current
					value[1], value[2], value[3], 0x0D};
			return cmds;
			
	}
	
	private byte[] ctrl_gd_set_battery_maximum_charge_current(String pn, byte devaddr, String feature, byte[] value) {
		
		// Needs four value bytes after a ten-byte header, 15 bytes in all.
		byte[] cmds = new byte[] { 0x5E, 0x53, 0x30, 0x31, 0x30, 0x4D, 0x43, 0x48, 0x47, 0x43, value[0],//bat_set_battery_maximum_charge_current
				value[1], value[2], value[3], 0x0D};
		return cmds;
		
	}
	
	private byte[] ctrl_bat_set_battery_maximum_float_charge_voltage(String pn, byte devaddr, String feature, byte[] value) {
		
		// Eight value bytes are split four and four around the inserted 0x2C, giving a 20-byte
		// frame. value[8] and beyond are ignored, and fewer than eight bytes throws.
		byte[] cmds = new byte[] { 0x5E, 0x53, 0x30, 0x31, 0x35, 0x4D, 0x43, 0x48, 0x47, 0x56, value[0],// bat_charging_float_voltage
				value[1], value[2], value[3],0x2C,value[4], value[5], value[6],value[7], 0x0D};
		return cmds;
		
	}
	
	private byte[] ctrl_bat_set_battery_maximum_constant_charge_voltage(String pn, byte devaddr, String feature, byte[] value) {
		
		// For equal value, this frame is the same bytes as the float-voltage frame.
		byte[] cmds = new byte[] { 0x5E, 0x53, 0x30, 0x31, 0x35, 0x4D, 0x43, 0x48, 0x47, 0x56, value[0],// bat_charging_bulk_voltage
				value[1], value[2], value[3],0x2C,value[4], value[5], value[6],value[7], 0x0D};
		return cmds;
		
	}
	
	private byte[] ctrl_bat_set_battery_under_voltage(String pn, byte devaddr, String feature, byte[] value) {
		
		// Copies value[0] to value[18] after a ten-byte header, making a 30-byte frame; any
		// further value bytes are left out.
		byte[] cmds = new byte[] { 0x5E, 0x53, 0x30, 0x32, 0x35, 0x42, 0x41, 0x54, 0x44, 0x56, value[0],// bat_battery_cut_off_voltage
				value[1], value[2], value[3],value[4], value[5], value[6], value[7],value[8], value[9], value[10],value[11],
				value[12],value[13],value[14], value[15], value[16], value[17], value[18], 0x0D};
		return cmds;
		
	}
	
	private byte[] ctrl_bat_set_battery_under_back_voltage(String pn, byte devaddr, String feature, byte[] value) {
		
		// Same header and 19-byte copy as the cut-off builder; the two builders that follow are
		// the same again.
		byte[] cmds = new byte[] { 0x5E, 0x53, 0x30, 0x32, 0x35, 0x42, 0x41, 0x54, 0x44, 0x56, value[0],// bat_battery_charging_voltage
				value[1], value[2], value[3],value[4], value[5], value[6], value[7],value[8], value[9], value[10],value[11],
				value[12],value[13],value[14], value[15], value[16], value[17], value[18], 0x0D} ;
		return cmds;
		
	}
	
	private byte[] ctrl_bat_set_battery_weak_voltage_hybrid_mode(String pn, byte devaddr, String feature, byte[] value) {
		
		byte[] cmds = new byte[] { 0x5E, 0x53, 0x30, 0x32, 0x35, 0x42, 0x41, 0x54, 0x44, 0x56, value[0],// bat_battery_dischargevoltage
				value[1], value[2], value[3],value[4], value[5], value[6], value[7],value[8], value[9], value[10], value[11],
				value[12],value[13],value[14], value[15], value[16], value[17], value[18], 0x0D} ;
		return cmds;
		
	}
	
	private byte[] ctrl_bat_set_battery_weak_back_voltage_hybrid_mode(String pn, byte devaddr, String feature, byte[] value) {
		
		byte[] cmds = new byte[] { 0x5E, 0x53, 0x30, 0x32, 0x35, 0x42, 0x41, 0x54, 0x44, 0x56, value[0],// bat_equalization_period
				value[1], value[2], value[3],value[4], value[5], value[6], value[7],value[8], value[9], value[10], value[11],
				value[12],value[13],value[14], value[15], value[16],value[17], value[18], 0x0D} ;
		return cmds;
		
	}
	
	private byte[] ctrl_bat_set_discharge_max_current_in_hybrid_mode(String pn, byte devaddr, String feature, byte[] value) {
		
		// Four value bytes after a nine-byte header, 14 bytes in all.
		byte[] cmds = new byte[] { 0x5E, 0x53, 0x30, 0x30, 0x39, 0x42, 0x44, 0x43, 0x4D, value[0],//bat_set_discharge_max_current_in_hybrid_mode
				value[1], value[2], value[3], 0x0D};
		return cmds;
		
	}
	
	private byte[] ctrl_bat_gd_set_r_phass_feeding_grid_power_calibration(String pn, byte devaddr, String feature, byte[] value) {
		
		// Six value bytes follow an eleven-byte header whose eighth byte, 0x52 here, is what
		// separates the three phase builders.
		byte[] cmds = new byte[] { 0x5E, 0x53, 0x30, 0x31, 0x33, 0x46, 0x50, 0x52, 0x41, 0x44, 0x4A, value[0],//bat_set_r_phass_feeding_grid_power_calibration
				value[1], value[2], value[3], value[4],value[5], 0x0D};
		return cmds;
		
	}
	
	private byte[] ctrl_gd_set_s_phass_feeding_grid_power_calibration(String pn, byte devaddr, String feature, byte[] value) {
		
		byte[] cmds = new byte[] { 0x5E, 0x53, 0x30, 0x31, 0x33, 0x46, 0x50, 0x53, 0x41, 0x44, 0x4A, value[0],//bat_set_s_phass_feeding_grid_power_calibration
				value[1], value[2], value[3], value[4],value[5], 0x0D};
		return cmds;
		
	}
	
	private byte[] gd_set_t_phass_feeding_grid_power_calibration(String pn, byte devaddr, String feature, byte[] value) {
		
		byte[] cmds = new byte[] { 0x5E, 0x53, 0x30, 0x31, 0x33, 0x46, 0x50, 0x54, 0x41, 0x44, 0x4A, value[0],//bat_set_t_phass_feeding_grid_power_calibration
				value[1], value[2], value[3], value[4],value[5], 0x0D};
		return cmds;
		
	}
	
	private byte[] ctrl_bse_set_lcd_sleep_wait_time(String pn, byte devaddr, String feature, byte[] value) {
		
		// Two value bytes come right after an eight-byte header, giving 11 bytes.
		byte[] cmds = new byte[] { 0x5E, 0x53, 0x30, 0x30, 0x36, 0x4C, 0x53, 0x54, value[0], value[1],// bat_set_lcd_sleep_wait_time
				0x0D};
		return cmds;
		
	}
	
	private byte[] ctrl_bat_parallel_for_output(String pn, byte devaddr, String feature, byte[] value) {
		
		// One value byte after a nine-byte header, 11 bytes in all.
		byte[] cmds = new byte[] { 0x5E, 0x53, 0x30, 0x30, 0x36, 0x50, 0x41, 0x4C, 0x45, value[0],// std_parallel_for_output
				0x0D};
		return cmds;
		
	}
	private byte[] ctrl_std_autoadjust_with_powers(String pn, byte devaddr, String feature, byte[] value) {
		
		// Nine value bytes, value[0] to value[8], follow the nine-byte header. All three names
		// routed here share this layout.
		byte[] cmds = new byte[] { 0x5E, 0x53, 0x30, 0x31, 0x34, 0x41, 0x41, 0x50, 0x46, value[0], value[1], value[2], value[3], value[4], 
				value[5], value[6], value[7], value[8], 0x0D};
		return cmds;
		
	}
	private byte[] ctrl_bat_machine_supply_power_to_the_loads(String pn, byte devaddr, String feature, byte[] value) {
		
		// Produces the same ten bytes as ctrl_std_supply_power_to_the_load_ctrl_n for an equal
		// value[0].
		return new byte[] { 0x5E, 0x53, 0x30, 0x30, 0x35, 0x4C, 0x4F, 0x4E, value[0], 0x0D};
		
	}
	
	private byte[] ctrl_std_buzzer_ctrl_a(String pn, byte devaddr, String feature, byte[] value) {
		
		// value[0] is the seventh byte and the selector 0x41 the eighth. The sibling builders
		// below change only that selector.
		return new byte[] { 0x5E, 0x53, 0x30, 0x30, 0x34, 0x50, value[0], 0x41, 0x0D};
	}
	private byte[] ctrl_std_overload_restart_ctrl_d(String pn, byte devaddr, String feature, byte[] value) {
			
		return new byte[] { 0x5E, 0x53, 0x30, 0x30, 0x34, 0x50, value[0], 0x44, 0x0D};
	}
	
	private byte[] ctrl_std_temperature_restart_ctrl_e(String pn, byte devaddr, String feature, byte[] value) {
		
		return new byte[] { 0x5E, 0x53, 0x30, 0x30, 0x34, 0x50, value[0], 0x45, 0x0D};
	}
	
	private byte[] ctrl_std_backlight_function_ctrl_f(String pn, byte devaddr, String feature, byte[] value) {
		
			return new byte[] { 0x5E, 0x53, 0x30, 0x30, 0x34, 0x50, value[0], 0x46, 0x0D};
	}
	
	private byte[] ctrl_std_primary_source_alarm_ctrl_g(String pn, byte devaddr, String feature, byte[] value) {
		
		return new byte[] { 0x5E, 0x53, 0x30, 0x30, 0x34, 0x50, value[0], 0x47, 0x0D};
	}
	
	private byte[] ctrl_std_fault_code_record_ctrl_h(String pn, byte devaddr, String feature, byte[] value) {
		
		// Selector 0x48; fieldCtrl routes std_power_for_grid_frequency here.
		return new byte[] { 0x5E, 0x53, 0x30, 0x30, 0x34, 0x50, value[0], 0x48, 0x0D};
	}
	
	private byte[] ctrl_std_machine_type_ctrl_i(String pn, byte devaddr, String feature, byte[] value) {
		
		// Selector 0x49; fieldCtrl routes std_fault_code_record here.
		return new byte[] { 0x5E, 0x53, 0x30, 0x30, 0x34, 0x50, value[0], 0x49, 0x0D};
	}
	
	private byte[] ctrl_std_overload_bypass_ctrl_b(String pn, byte devaddr, String feature, byte[] value) {
		
		return new byte[] { 0x5E, 0x53, 0x30, 0x30, 0x34, 0x50, value[0], 0x42, 0x0D};
	}
	
	private byte[] ctrl_std_lcd_return_to_default_display_ctrl_c(String pn, byte devaddr, String feature, byte[] value) {
		
			return new byte[] { 0x5E, 0x53, 0x30, 0x30, 0x34, 0x50, value[0], 0x43, 0x0D};
	}
	
	private byte[] ctrl_std_supply_power_to_the_load_ctrl_n(String pn, byte devaddr, String feature, byte[] value) {
		
		return new byte[] { 0x5E, 0x53, 0x30, 0x30, 0x35, 0x4C, 0x4F, 0x4E, value[0], 0x0D};
	}
	
	private byte[] ctrl_cts_set_date_time(String pn, byte devaddr, String feature, byte[] value) {
		
		// Twelve value bytes, value[0] to value[11], after an eight-byte header.
		byte[] cmds = new byte[] { 0x5E, 0x53, 0x30, 0x31, 0x36, 0x44, 0x41, 0x54, value[0],//cts_set_date_time
				value[1], value[2], value[3], value[4],value[5], value[6], value[7], value[8],
				value[9], value[10], value[11], 0x0D};
		return cmds;
		
	}
	
	private byte[] ctrl_cts_scheduled_time_for_ac_output_off(String pn, byte devaddr, String feature, byte[] value) {
		
		// Nine value bytes after the same nine header bytes the on builder uses; both give 19-byte
		// frames.
		byte[] cmds = new byte[] { 0x5E, 0x53, 0x30, 0x31, 0x34, 0x41, 0x43, 0x4C, 0x54, value[0],//cts_scheduled_time_for_ac_output_off
				value[1], value[2], value[3], value[4],value[5], value[6], value[7], value[8], 0x0D};
		return cmds;
		
	}
	
	private byte[] ctrl_cts_scheduled_time_for_ac_output_on(String pn, byte devaddr, String feature, byte[] value) {
		
		byte[] cmds = new byte[] { 0x5E, 0x53, 0x30, 0x31, 0x34, 0x41, 0x43, 0x4C, 0x54, value[0],//cts_scheduled_time_for_ac_output_on
				value[1], value[2], value[3], value[4],value[5], value[6], value[7], value[8], 0x0D};
		return cmds;
		
	}
	
	private byte[] ctrl_cts_start_time_for_enable_ac_charger_working(String pn, byte devaddr, String feature, byte[] value) {
		
		// Nineteen value bytes after a nine-byte header, 29 bytes in all. All four charger time
		// features arrive here.
		byte[] cmds = new byte[] { 0x5E, 0x53, 0x30, 0x32, 0x34, 0x41, 0x43, 0x43, 0x54, value[0],//ctrl_cts_start_time
				value[1], value[2], value[3], value[4], value[5], value[6], value[7],value[8], value[9], value[10],
				value[11], value[12], value[13], value[14],value[15], value[16], value[17], value[18], 0x0D};
		return cmds;
		
	}
	
	private byte[] ctrl_gd_set_ac_input_highest_frequency(String pn, byte devaddr, String feature, byte[] value) {
		
		// Four value bytes after a nine-byte header. The eighth and ninth header bytes are the
		// only difference among the four AC input limit builders.
		byte[] cmds = new byte[] { 0x5E, 0x53, 0x30, 0x30, 0x39, 0x47, 0x4F, 0x48, 0x46, value[0],//gd_set_ac_input_highest_frequency 
				value[1], value[2], value[3],0x0D};
		return cmds;
		
	}
	
	private byte[] ctrl_gd_set_ac_input_lowest_frequency(String pn, byte devaddr, String feature, byte[] value) {
		
		byte[] cmds = new byte[] { 0x5E, 0x53, 0x30, 0x30, 0x39, 0x47, 0x4F, 0x4C, 0x46, value[0],//gd_set_ac_input_lowest_frequency 
				value[1], value[2], value[3],0x0D};
		return cmds;
		
	}
	
	private byte[] ctrl_gd_set_ac_input_lowest_voltage(String pn, byte devaddr, String feature, byte[] value) {
		
		byte[] cmds = new byte[] { 0x5E, 0x53, 0x30, 0x30, 0x39, 0x47, 0x4F, 0x4C, 0x56, value[0],//gd_set_ac_input_lowest_voltage 
				value[1], value[2], value[3],0x0D};
		return cmds;
		
	}
	
	private byte[] ctrl_gd_set_ac_input_highest_voltage(String pn, byte devaddr, String feature, byte[] value) {
		
		byte[] cmds = new byte[] { 0x5E, 0x53, 0x30, 0x30, 0x39, 0x47, 0x4F, 0x48, 0x56, value[0],//gd_set_ac_input_highest_voltage 
				value[1], value[2], value[3],0x0D};
		return cmds;
		
	}
	private byte[] ctrl_gd_set_solar_input_highest_mppt_voltage(String pn, byte devaddr, String feature, byte[] value) {
		
		// Four value bytes after an eleven-byte header. The tenth header byte is the only
		// difference between the highest and lowest MPPT builders.
		byte[] cmds = new byte[] { 0x5E, 0x53, 0x30, 0x31, 0x31, 0x4D, 0x50, 0x50, 0x54, 0x48, 0x56, value[0],//bat_set_solar_input_highest_mppt_voltage 
				value[1], value[2], value[3],0x0D};
		return cmds;
		
	}
	
	private byte[] ctrl_gd_set_solar_input_lowest_mppt_voltage(String pn, byte devaddr, String feature, byte[] value) {
		
		byte[] cmds = new byte[] { 0x5E, 0x53, 0x30, 0x31, 0x31, 0x4D, 0x50, 0x50, 0x54, 0x4C, 0x56, value[0],//bat_set_solar_input_lowest_mppt_voltage 
				value[1], value[2], value[3],0x0D};
		return cmds;
		
	}
	
	private byte[] ctrl_gd_set_solar_input_lowest_voltage(String pn, byte devaddr, String feature, byte[] value) {
		
		// Four value bytes after a nine-byte header. The eighth header byte separates lowest from
		// highest.
		byte[] cmds = new byte[] { 0x5E, 0x53, 0x30, 0x30, 0x39, 0x53, 0x49, 0x4C, 0x56, value[0],//gd_set_solar_input_lowest_voltage
				value[1], value[2], value[3], 0x0D};
		return cmds;
		
	}
	
	private byte[] ctrl_gd_set_solar_input_highest_voltage(String pn, byte devaddr, String feature, byte[] value) {
		
		byte[] cmds = new byte[] { 0x5E, 0x53, 0x30, 0x30, 0x39, 0x53, 0x49, 0x48, 0x56, value[0],//gd_set_solar_input_highest_voltage
				value[1], value[2], value[3], 0x0D};
		return cmds;
		
	}
	
	private byte[] ctrl_gd_set_feed_in_power_factor(String pn, byte devaddr, String feature, byte[] value) {
		
		// Three value bytes, 13 bytes in all.
		return new byte[] { 0x5E, 0x53, 0x30, 0x30, 0x38, 0x46, 0x50, 0x50, 0x46, value[0], value[1], value[2], 0x0D};
		
	}
	
	private byte[] ctrl_gd_set_max_feed_in_power(String pn, byte devaddr, String feature, byte[] value) {
		
		// Six value bytes after a nine-byte header, 16 bytes.
		byte[] cmds = new byte[] { 0x5E, 0x53, 0x30, 0x31, 0x31, 0x47, 0x50, 0x4D, 0x50, value[0], value[1], value[2], value[3], value[4],
				value[5], 0x0D};
		return cmds;
		
		
	}
	private byte[] ctrl_gd_max_grid_connected_average_voltage(String pn, byte devaddr, String feature, byte[] value) {
		
		// Four value bytes after a ten-byte header, 15 bytes.
		return new byte[] { 0x5E, 0x53, 0x30, 0x31, 0x30, 0x47, 0x4C, 0x54, 0x48, 0x56, value[0], value[1], value[2], value[3],0x0D};
		
		
	}
	
	private byte[] ctrl_gd_set_wait_time_for_feed_power(String pn, byte devaddr, String feature, byte[] value) {
		
		
		// Three value bytes after a seven-byte header, 11 bytes.
		byte[] cmds = new byte[] { 0x5E, 0x53, 0x30, 0x30, 0x36, 0x46, 0x54, value[0], value[1],//gd_set_wait_time_for_feed_power
				value[2], 0x0D};
		return cmds;
	
	}
	
	private byte[] ctrl_gd_grid_connected_reactive_power(String pn, byte devaddr, String feature, byte[] value) {
		
		
		// Five value bytes after a nine-byte header, 15 bytes.
		byte[] cmds = new byte[] { 0x5E, 0x53, 0x30, 0x31, 0x30, 0x46, 0x50, 0x52, 0x41, value[0], value[1],//gd_grid_connected_reactive_power 
				value[2], value[3], value[4], 0x0D};
		return cmds;
	
	}
	
	
    private byte[] ctrl_sys_derating_funcation(String pn, byte devaddr, String feature, byte[] value)
    {
        // The six one-byte builders here, and the fallback in ctrl_sys_ac_charge_battery, share
        // this 10-byte shape. They differ only in the eighth byte, which comes before value[0].
        return new byte[] {0x5E, 0x53, 0x30, 0x30, 0x35, 0x45, 0x44, 0x48, value[0], 0x0D};
    }

    private byte[] ctrl_sys_utility_when_solar_input_loss(String pn, byte devaddr, String feature, byte[] value)
    {
        return new byte[] {0x5E, 0x53, 0x30, 0x30, 0x35, 0x45, 0x44, 0x47, value[0], 0x0D};
    }

    private byte[] ctrl_sys_utility_when_solar_input_normal(String pn, byte devaddr, String feature, byte[] value)
    {
        return new byte[] {0x5E, 0x53, 0x30, 0x30, 0x35, 0x45, 0x44, 0x46, value[0], 0x0D};
    }

    private byte[] ctrl_sys_loads_when_solar_input_loss(String pn, byte devaddr, String feature, byte[] value)
    {
        return new byte[] {0x5E, 0x53, 0x30, 0x30, 0x35, 0x45, 0x44, 0x45, value[0], 0x0D};
    }

    private byte[] ctrl_sys_loads_when_solar_input_normal(String pn, byte devaddr, String feature, byte[] value)
    {
        return new byte[] {0x5E, 0x53, 0x30, 0x30, 0x35, 0x45, 0x44, 0x44, value[0], 0x0D};
    }
    
    
    
    private byte[] ctrl_sys_solar_charge_battery(String pn, byte devaddr, String feature, byte[] value)
    {
        return new byte[] {0x5E, 0x53, 0x30, 0x30, 0x35, 0x45, 0x44, 0x41, value[0], 0x0D};
    }

    private final byte[] ctrl_sys_set_default(String pn, byte devaddr, String feature, byte[] value)
    {
        return new byte[] {};
    }

    /**
     * Chooses an ordered selection of the prepared frames from the hex text of value. "3030" to
     * "3036" each give a fixed list of between three and eight frames. Any other value returns
     * null, which fieldCtrls then logs and turns into null. Each cmd array is created afresh on
     * every call, so no frame object is shared between calls.
     */
    private List<byte[]> ctrl_bse_solar_supply_cmds(String pn, byte devaddr, String feature, byte[] value)
    {
    	List<byte[]> list=new ArrayList<>();
    	byte[] cmd0 = new byte[] {};
	    byte[] cmd1 = new byte[] {};
	    byte[] cmd2 = new byte[] {};
    	byte[] cmd3 = new byte[] {};
    	byte[] cmd5 = new byte[] {};
    	byte[] cmd6 = new byte[] {};
    	byte[] cmd7 = new byte[] {};
    	byte[] cmd8 = new byte[] {};
    	byte[] cmd9 = new byte[] {};
    	byte[] cmd10 = new byte[] {};
    	byte[] cmd11 = new byte[] {};
    	byte[] cmd12 = new byte[] {};
    	byte[] cmd13 = new byte[] {};
    	// The "3030", "3031" and "3032" cases differ in their first frame and in whether cmd9 and
    	// cmd11 or cmd8 and cmd10 follow the shared cmd5 to cmd7. All three end with cmd12 and
    	// cmd13.
    	if (Net.byte2HexStr(value).equals("3030"))
        {
        	list.add(cmd0);
        	list.add(cmd5);
        	list.add(cmd6);
        	list.add(cmd7);
        	list.add(cmd9);
        	list.add(cmd11);
        	list.add(cmd12);
        	list.add(cmd13);
        	return list;
        }
    	else if (Net.byte2HexStr(value).equals("3031")) {
    		list.add(cmd1);
    		list.add(cmd5);
        	list.add(cmd6);
        	list.add(cmd7);
        	list.add(cmd8);
        	list.add(cmd10);
        	list.add(cmd12);
        	list.add(cmd13);
    		return list;
        }
    	else if (Net.byte2HexStr(value).equals("3032")) {
    		list.add(cmd2);
    		list.add(cmd5);
        	list.add(cmd6);
        	list.add(cmd7);
        	list.add(cmd8);
        	list.add(cmd10);
        	list.add(cmd12);
        	list.add(cmd13);
    		return list;
        }
    	else if (Net.byte2HexStr(value).equals("3033")) {
    		// Shorter lists follow: "3033" stops after cmd7, while "3034" and "3035" drop cmd7 but
    		// keep their pair of cmd8 and cmd10 or cmd9 and cmd11.
    		list.add(cmd3);
    		list.add(cmd5);
        	list.add(cmd6);
        	list.add(cmd7);
    		return list;
        }
    	else if (Net.byte2HexStr(value).equals("3034")) {
    		list.add(cmd1);
    		list.add(cmd5);
        	list.add(cmd6);
        	list.add(cmd8);
        	list.add(cmd10);
    		return list;
        }
    	else if (Net.byte2HexStr(value).equals("3035")) {
    		list.add(cmd0);
    		list.add(cmd5);
        	list.add(cmd6);
        	list.add(cmd9);
        	list.add(cmd11);
    		return list;
        }
    	else if (Net.byte2HexStr(value).equals("3036")) {
    		// This case begins with a frame made inline, followed by cmd0 and cmd11.
    		list.add(new byte[] {});
    		list.add(cmd0);
    		list.add(cmd11); 
    		return list;
        }
        else
        {
            // An unrecognised value gives null rather than an empty list, which fieldCtrls reports
            // as an unsupported write.
            return null;
        }
    }
    
  
    
    private byte[] ctrl_gd_bse_input_voltage(String pn, byte devaddr, String feature, byte[] value)
    {
        // Four value bytes after a six-byte header, 11 bytes.
        return new byte[] {0x5E, 0x53, 0x30, 0x30, 0x36, 0x56, value[0], value[1], value[2], value[3], 0x0D};
    }
    
    
    private byte[] ctrl_gd_bse_output_frequency(String pn, byte devaddr, String feature, byte[] value)
    {
        // Two value bytes after a six-byte header, 9 bytes.
        return new byte[] {0x5E, 0x53, 0x30, 0x30, 0x34, 0x46, value[0], value[1],  0x0D};
    }
    
    private byte[] ctrl_bat_set_battery_under_soc(String pn, byte devaddr, String feature, byte[] value)
    {
        // Fifteen value bytes after a ten-byte header, 26 bytes. The three builders below return
        // the same bytes for the same value.
        return new byte[] {0x5E, 0x53, 0x30, 0x32, 0x31, 0x42, 0x41,0x54,0x44,0x53, value[0],value[1] ,value[2],value[3], value[4],value[5], value[6] ,value[7],value[8], value[9],value[10] ,value[11],value[12], value[13],value[14], 0x0D};
    }
    private byte[] ctrl_bat_set_battery_under_back_soc(String pn, byte devaddr, String feature, byte[] value)
    {
        return new byte[] {0x5E, 0x53, 0x30, 0x32, 0x31, 0x42, 0x41,0x54,0x44,0x53, value[0],value[1] ,value[2],value[3], value[4],value[5], value[6] ,value[7],value[8], value[9],value[10] ,value[11],value[12], value[13],value[14], 0x0D};
    }
    private byte[] ctrl_bat_set_battery_weak_soc_in_hybrid_mode(String pn, byte devaddr, String feature, byte[] value)
    {
        return new byte[] {0x5E, 0x53, 0x30, 0x32, 0x31, 0x42, 0x41,0x54,0x44,0x53, value[0],value[1] ,value[2],value[3], value[4],value[5], value[6] ,value[7],value[8], value[9],value[10] ,value[11],value[12], value[13],value[14], 0x0D};
    }
    private byte[] ctrl_bat_set_battery_weak_back_soc_in_hybrid_mode(String pn, byte devaddr, String feature, byte[] value)
    {
        return new byte[] {0x5E, 0x53, 0x30, 0x32, 0x31, 0x42, 0x41,0x54,0x44,0x53, value[0],value[1] ,value[2],value[3], value[4],value[5], value[6] ,value[7],value[8], value[9],value[10] ,value[11],value[12], value[13],value[14], 0x0D};
    }
    
    private byte[] ctrl_ac_gcp_highest_back_voltage(String pn, byte devaddr, String feature, byte[] value)
    {
        // Nine value bytes after a nine-byte header, 19 bytes; the lowest builder below is
        // identical.
        return new byte[] {0x5E, 0x53, 0x30,0x31,0x34,0x47,0x56,0x52,0x50, value[0],value[1], value[2], value[3], value[4], value[5],value[6], value[7], value[8], 0x0D};
    }
    private byte[] ctrl_ac_gcp_lowest_back_voltage(String pn, byte devaddr, String feature, byte[] value)
    {
        return new byte[] {0x5E, 0x53, 0x30,0x31,0x34,0x47,0x56,0x52,0x50, value[0],value[1], value[2], value[3], value[4], value[5],value[6], value[7], value[8], 0x0D};
    }
    
    private byte[] ctrl_ac_gcp_highest_back_frequency(String pn, byte devaddr, String feature, byte[] value)
    {
        // Nine value bytes after an eight-byte header, 18 bytes; the lowest builder below is
        // identical.
        return new byte[] {0x5E, 0x53, 0x30, 0x31, 0x33,0x46, 0x52,0x50,value[0],value[1], value[2], value[3], value[4], value[5], value[6], value[7],value[8], 0x0D} ;
    }
    
    private byte[] ctrl_ac_gcp_lowest_back_frequency(String pn, byte devaddr, String feature, byte[] value)
    {
        return new byte[] {0x5E, 0x53, 0x30, 0x31, 0x33,0x46, 0x52,0x50,value[0],value[1], value[2], value[3], value[4], value[5], value[6], value[7],value[8], 0x0D} ;
    }
   
    
}

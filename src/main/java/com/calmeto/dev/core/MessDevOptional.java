/*
 * Holds the key names of optional fields for energy-storage devices and, at startup, records which
 * of a base set of those keys each storage device defines. init runs parseEssDevsOptionals, which
 * walks DevMgr.devs, keeps only devices that ModBus.isStorageContainer accepts, and stores each
 * device's matches in ESS_OPTIONAL_MAP under its devcode. getOptionalVal and getOptionalValForce0
 * read a field's value from a DevData, the first only when the device declares the field.
 * Rerunning the parse overwrites each storage device's entry but keeps entries for devices no
 * longer in DevMgr.devs.
 */
package com.calmeto.dev.core;

import com.calmeto.modbus.ModBus;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import misc.Log;
import misc.Misc;

public class MessDevOptional {

	// PV 能量 累计
	public static final String ENERGY_TOTAL_PV = "energy_total";

	// PV 今日发电量（可选字段）
	public static final String ENERGY_TODAY_PV = "energy_today";

	// AC 累计向电网购电量（可选字段）
	public static final String ENERGY_TOTAL_FROM_GRID = "energy_total_from_grid";

	// AC 今日向电网购电量（可选字段）
	public static final String ENERGY_TODAY_FROM_GRID = "energy_today_from_grid";

	// AC 累计向电网的销售总量
	public static final String ENERGY_TOTAL_TO_GRID = "energy_total_to_grid";

	// AC 今日向电网的销售总量
	public static final String ENERGY_TODAY_TO_GRID = "energy_today_to_grid";

	// PV 总标称值功率
	public static final String POWER_PV = "pv_output_power";

	// BATTERY 充电有功功率
	public static final String POWER_BATTERY_CHARGE = "battery_active_power";

	// BATTERY 有功功率百分比
	public static final String PERCENT_BATTERY_CHARGE = "battery_charge_capacity";

	// BATTERY 累计充电量
	public static final String ENERGY_TOTAL_BATTERY_CHARGE = "battery_energy_total_charge";

	// BATTERY 今日充电量
	public static final String ENERGY_TODAY_BATTERY_CHARGE = "battery_energy_today_charge";

	// BATTERY 放电有功功率
	public static final String POWER_BATTERY_DISCHARGE = "battery_active_power_discharge";

	// BATTERY 有功功率百分比
	public static final String PERCENT_BATTERY_DISCHARGE = "battery_discharge_capacity";

	// BATTERY 累计放电量
	public static final String ENERGY_TOTAL_BATTERY_DISCHARGE = "battery_energy_total_discharge";

	// BATTERY 今日放电量
	public static final String ENERGY_TODAY_BATTERY_DISCHARGE = "battery_energy_today_discharge";

	// 蓄电池 标称容量
	public static final String CAPACITY_RATED_BATTERY = "battery_rated_capacity";

	// 蓄电池 剩余容量
	public static final String CAPACITY_REMAIN_BATTERY = "battery_remain_capacity";

	// 负载有功功率
	public static final String POWER_LOAD = "load_active_power";

	// 负载有功功率百分比
	public static final String PERCENT_LOAD = "load_remain_capacity";

	// 负载累计发电量
	public static final String ENERGY_TOTAL_LOAD = "load_energy_total";

	// 负载今日发电量
	public static final String ENERGY_TODAY_LOAD = "load_energy_today";

	// 电网 提供的有功功率
	public static final String POWER_FROM_GRID = "grid_active_power_buy";

	// 向电网的销售功率
	public static final String POWER_TO_GRID = "grid_active_power";

	// 实时发电功率
	public static final String REALTIME_POWER_GENERATION = "realtime_power_generation";

	// 蓄电池容量百分比
	public static final String PERCENT_BATTERY = "battery_remain_percent";

	// 有功功率
	public static final String ACTIVE_POWER = "active_power";

	// beatop 储能可选字段（电池容量）
	public static final String BT_BATTERY_CAPACITY = "bt_battery_capacity";

	/**
	 * The three HQR keys are not in OPTIONAL_BASE, so the parse never records them in
	 * ESS_OPTIONAL_MAP.
	 */
	public static final String HQR_DISCHARGE_CURRENT = "hqr_discharge_current";

	public static final String HQR_CHARGING_CURRENT = "hqr_charging_current";

	public static final String HQR_ONLINE_CONFIRMATION = "hqr_online_confirmation";

	/**
	 * Maps a devcode to a map from each base key found to its matching optional field name; only
	 * parseEssDevsOptionals fills it, by put, and nothing here clears it.
	 */
	public static final ConcurrentHashMap<Integer, HashMap<String, String>> ESS_OPTIONAL_MAP = new ConcurrentHashMap<>();

	/**
	 * Scan list for parseEssDevOptionals: only these 19 keys can appear in ESS_OPTIONAL_MAP, so
	 * constants left out, such as the PERCENT_ and CAPACITY_ keys, are never recorded.
	 */
	public static final String[] OPTIONAL_BASE = new String[] {
			// 电网（售电）
			MessDevOptional.POWER_TO_GRID,
			MessDevOptional.ENERGY_TOTAL_TO_GRID,
			MessDevOptional.ENERGY_TODAY_TO_GRID,

			// 电网（购电）
			MessDevOptional.POWER_FROM_GRID,
			MessDevOptional.ENERGY_TOTAL_FROM_GRID,
			MessDevOptional.ENERGY_TODAY_FROM_GRID,

			// 电池充电
			MessDevOptional.POWER_BATTERY_CHARGE,
			MessDevOptional.ENERGY_TOTAL_BATTERY_CHARGE,
			MessDevOptional.ENERGY_TODAY_BATTERY_CHARGE,

			// 电池放电
			MessDevOptional.POWER_BATTERY_DISCHARGE,
			MessDevOptional.ENERGY_TOTAL_BATTERY_DISCHARGE,
			MessDevOptional.ENERGY_TODAY_BATTERY_DISCHARGE,

			// 负载
			MessDevOptional.POWER_LOAD,
			MessDevOptional.ENERGY_TOTAL_LOAD,
			MessDevOptional.ENERGY_TODAY_LOAD,

			// PV
			MessDevOptional.POWER_PV,
			MessDevOptional.ENERGY_TOTAL_PV,
			MessDevOptional.ENERGY_TODAY_PV,
			// 电池容量（beatop）
			MessDevOptional.BT_BATTERY_CAPACITY,

	};

	/**
	 * Returns false when the parse throws, for example the IllegalStateException from
	 * parseEssDevOptionals; devices handled before the failure keep their entries.
	 */
	public static final boolean init() {
		try {
			parseEssDevsOptionals();
			return true;
		} catch (Exception e) {
			if (Log.isError())
				Log.error("%s", Log.trace(e));
			return false;
		}
	}

	/**
	 * Returns null when the device's optional definition has no such field, otherwise the value
	 * DevData reports; dd and dd.dev must be non-null.
	 */
	public static final Double getOptionalVal(DevData dd, String field) {
		if (dd.dev.getOptionalField(field) != null) {
			return dd.getOptionalFieldVal(field);
		}
		return null;
	}

	/**
	 * Skips the presence check that getOptionalVal makes and passes the field straight to DevData.
	 */
	public static final double getOptionalValForce0(DevData dd, String field) {
		return dd.getOptionalFieldVal(field);
	}

	public static final boolean parseEssDevsOptionals() {

		Iterator<Dev> iterator = DevMgr.devs.values().iterator();

		while (iterator.hasNext()) {
			Dev dev = iterator.next();

			// 仅处理储能设备
			if (ModBus.isStorageContainer(dev.devcode)) {
				HashMap<String, String> map = parseEssDevOptionals(dev);
				ESS_OPTIONAL_MAP.put(dev.devcode, map);
			}
		}

		if (Log.isDebug()) {
			Log.debug("%s", Misc.obj2json(ESS_OPTIONAL_MAP));
		}

		return true;
	}

	/**
	 * Tests each OPTIONAL_BASE key for an equal key in dev.optional, which must be non-null; the
	 * stored value equals the key. Example: optional keys {"grid_active_power", "x"} give
	 * {"grid_active_power" -> "grid_active_power"}.
	 */
	public static final HashMap<String, String> parseEssDevOptionals(Dev dev) {

		HashMap<String, String> result = new HashMap<>();
		HashMap<String, Position> optionalFields = dev.optional;
		Set<String> keySet = optionalFields.keySet();

		for (String base : OPTIONAL_BASE) {

			List<String> collect = keySet.stream().filter(field -> {
				return field.equals(base);
			}).collect(Collectors.toList());

			// Aborts the whole parse, with the devcode printed as four hex digits.
			if (collect.size() > 1) {
				String msg = Misc.printf2Str("%04X: more than one optional: %s in step 1, matched result: %s, ",
						dev.devcode, base, Misc.obj2json(collect));
				throw new IllegalStateException(msg);
			}

			if (collect.size() == 1) {
				String field = collect.get(0);

				result.put(base, field);
			}
		}

		// An empty result is only logged and still returned, so the device gets an empty map
		// rather than none.
		if (result.isEmpty()) {
			if (Log.isDebug()) {
				Log.debug("%04X can not found any matched optionals!", dev.devcode);
			}
		}
		return result;
	}

}

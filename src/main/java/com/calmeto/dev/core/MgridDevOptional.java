/*
 * Holds key names for optional micro-grid fields: oil total, solar, wind and diesel energy as
 * total, year, month and day, run states of the PCS, MTTP and battery, remaining battery,
 * per-phase load and PCS3 output power, and three pipe pressures.
 */
package com.calmeto.dev.core;

/**
 * Unlike the other key holders, these fields are not final, so any code can reassign a key and
 * every later reader sees the new name.
 */
public class MgridDevOptional {

    //油总量
    public static String OIL_TOTAL = "oil_total";

    //太阳能离网总发电量、年、月、日；
    //风能离网总发电量、年、月、日；
    //柴油离网总发电量、年、月、日；
    public static String SOLAR_ENERGY_TOTAL = "energy_solar_total", SOLAR_ENERGY_YEAR = "energy_solar_year", SOLAR_ENERGY_MONTH = "energy_solar_month", SOLAR_ENERGY_TODAY = "energy_solar_today";
    public static String WIND_ENERGY_TOTAL = "energy_wind_total", WIND_ENERGY_YEAR = "energy_wind_year", WIND_ENERGY_MONTH = "energy_wind_month", WIND_ENERGY_TODAY = "energy_wind_today";
    public static String DIESEL_ENERGY_TOTAL = "energy_diesel_total", DIESEL_ENERGY_YEAR = "energy_diesel_year", DIESEL_ENERGY_MONTH = "energy_diesel_month", DIESEL_ENERGY_TODAY = "energy_diesel_today";


    //运行状态
    public static String PCS_RUNSTATUS = "pcs_run_status";
    public static String MTTP_RUNSTATUS = "mttp_run_status";
    public static String BATTERY_RUNSTATUS = "battery_run_status";
    //剩余电量
    public static String REMAIN_BATTERY = "remain_battery";


    //负载输出功率（A/B/C相）
    public static String LOAD_OUTPUT_POWER_A = "load_output_powera", LOAD_OUTPUT_POWER_B = "load_output_powerb", LOAD_OUTPUT_POWER_C = "load_output_powerc";
    //PCS3输出功率（A/B/C相）
    public static String PCS3_OUTPUT_POWER_A = "pcs3_output_powera", PCS3_OUTPUT_POWER_B = "pcs3_output_powerb", PCS3_OUTPUT_POWER_C = "pcs3_output_powerc";
    //管路压力
    public static String PIPELOAD1 = "piple_load1", PIPELOAD2 = "piple_load2", PIPELOAD3 = "piple_load3";


}

/*
 * Holds the key names for optional water-pump fields: three water totals, and the pump's energy
 * consumption as a total and for today, this month and this year.
 */
package com.calmeto.dev.core;

public class PumpDevOptional {

    //用水总量
    public static final String WATERTOTAL = "water_total";
    public static final String WATERTOTAL1 = "water_total1";
    public static final String WATERTOTAL2 = "water_total2";

    //水泵总用电量
    public static final String ENERGY_CONSUMPTION_TOTAL = "energy_consumption_total";
    //水泵今日年月用电量
    public static final String ENERGY_CONSUMPTION_TODAY = "energy_consumption_today";
    public static final String ENERGY_CONSUMPTION_MONTH = "energy_consumption_month";
    public static final String ENERGY_CONSUMPTION_YEAR = "energy_consumption_year";

}

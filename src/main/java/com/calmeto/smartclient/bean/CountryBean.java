/*
 * Provides fixed lists of language codes and time zone offsets as strings, plus two shared static
 * maps. initCountryDic fills countryDictionary with an index for each offset, counting from -12 up
 * to 12. That order differs from the order of TIME_ZONE_LIST, so an index taken from one must not
 * be used to look up the other. The dictionary map is never written within this class.
 */
package com.calmeto.smartclient.bean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

public class CountryBean {
    private static final String ZH = "zh";
    private static final String EN = "en";
    private static final String ES = "es";
    private static final String HK = "hk";
    private static final String IT = "it";
    private static final String PL = "pl";
    private static final String PO = "po";
    private static final String SE = "se";
    private static final String VI = "vi";
    private static final String TIME_ZONE_0 = "0";
    private static final String TIME_ZONE_1 = "1";
    private static final String TIME_ZONE_2 = "2";
    private static final String TIME_ZONE_3 = "3";
    private static final String TIME_ZONE_4 = "4";
    private static final String TIME_ZONE_5 = "5";
    private static final String TIME_ZONE_5_5 = "5.5";
    private static final String TIME_ZONE_6 = "6";
    private static final String TIME_ZONE_7 = "7";
    private static final String TIME_ZONE_8 = "8";
    private static final String TIME_ZONE_9 = "9";
    private static final String TIME_ZONE_10 = "10";
    private static final String TIME_ZONE_11 = "11";
    private static final String TIME_ZONE_12 = "12";
    private static final String TIME_ZONE_MINUS_1 = "-1";
    private static final String TIME_ZONE_MINUS_2 = "-2";
    private static final String TIME_ZONE_MINUS_3 = "-3";
    private static final String TIME_ZONE_MINUS_4 = "-4";
    private static final String TIME_ZONE_MINUS_5 = "-5";
    private static final String TIME_ZONE_MINUS_6 = "-6";
    private static final String TIME_ZONE_MINUS_7 = "-7";
    private static final String TIME_ZONE_MINUS_8 = "-8";
    private static final String TIME_ZONE_MINUS_9 = "-9";
    private static final String TIME_ZONE_MINUS_10 = "-10";
    private static final String TIME_ZONE_MINUS_11 = "-11";
    private static final String TIME_ZONE_MINUS_12 = "-12";
    /**
     * Double-brace initialisation creates an anonymous ArrayList subclass that is filled once when
     * the class loads. The list itself stays mutable.
     */
    private static final ArrayList<String> COUNTRY_LIST = new ArrayList<String>() {{
        add(ZH);
        add(EN);
        add(ES);
        add(HK);
        add(IT);
        add(PL);
        add(PO);
        add(SE);
        add(VI);
    }};
    /**
     * Holds 26 offsets: 0 to 12 with 5.5 placed after 5, then -1 down to -12. For example, "5.5"
     * sits at index 6 and "-1" at index 14.
     */
    private static final ArrayList<String> TIME_ZONE_LIST = new ArrayList<String>() {{
        add(TIME_ZONE_0);
        add(TIME_ZONE_1);
        add(TIME_ZONE_2);
        add(TIME_ZONE_3);
        add(TIME_ZONE_4);
        add(TIME_ZONE_5);
        add(TIME_ZONE_5_5);
        add(TIME_ZONE_6);
        add(TIME_ZONE_7);
        add(TIME_ZONE_8);
        add(TIME_ZONE_9);
        add(TIME_ZONE_10);
        add(TIME_ZONE_11);
        add(TIME_ZONE_12);
        add(TIME_ZONE_MINUS_1);
        add(TIME_ZONE_MINUS_2);
        add(TIME_ZONE_MINUS_3);
        add(TIME_ZONE_MINUS_4);
        add(TIME_ZONE_MINUS_5);
        add(TIME_ZONE_MINUS_6);
        add(TIME_ZONE_MINUS_7);
        add(TIME_ZONE_MINUS_8);
        add(TIME_ZONE_MINUS_9);
        add(TIME_ZONE_MINUS_10);
        add(TIME_ZONE_MINUS_11);
        add(TIME_ZONE_MINUS_12);

    }};

    /**
     * Both maps are anonymous HashMap subclasses with empty bodies. They start empty and are
     * public and mutable, so any caller can change them.
     */
    public static final Map<String, Integer> countryDictionary = new HashMap<String, Integer>() {};
    public static final Map<String, JSONArray> dictionary = new HashMap<String, JSONArray>() {};

    /**
     * Returns the shared list itself, not a copy, so a change made by one caller is seen by every
     * other caller.
     */
    public static ArrayList<String> getCountryList() {
        return COUNTRY_LIST;
    }

    /**
     * Also returns the shared list rather than a copy.
     */
    public static ArrayList<String> getTimeZoneList() {
        return TIME_ZONE_LIST;
    }

    // Maps each time zone offset to its position in the time zone list, starting at -12
    public static void initCountryDic(){
        // These indices ascend from -12, so "-12" maps to 0, "0" to 12, "5.5" to 18 and "12" to
        // 25, whereas in TIME_ZONE_LIST "0" is at index 0. countryDictionary is empty until this
        // method runs. Calling it again writes the same 26 keys with the same values.
        countryDictionary.put(TIME_ZONE_MINUS_12, 0);
        countryDictionary.put(TIME_ZONE_MINUS_11, 1);
        countryDictionary.put(TIME_ZONE_MINUS_10, 2);
        countryDictionary.put(TIME_ZONE_MINUS_9, 3);
        countryDictionary.put(TIME_ZONE_MINUS_8, 4);
        countryDictionary.put(TIME_ZONE_MINUS_7, 5);
        countryDictionary.put(TIME_ZONE_MINUS_6, 6);
        countryDictionary.put(TIME_ZONE_MINUS_5, 7);
        countryDictionary.put(TIME_ZONE_MINUS_4, 8);
        countryDictionary.put(TIME_ZONE_MINUS_3, 9);
        countryDictionary.put(TIME_ZONE_MINUS_2, 10);
        countryDictionary.put(TIME_ZONE_MINUS_1, 11);
        countryDictionary.put(TIME_ZONE_0, 12);
        countryDictionary.put(TIME_ZONE_1, 13);
        countryDictionary.put(TIME_ZONE_2, 14);
        countryDictionary.put(TIME_ZONE_3, 15);
        countryDictionary.put(TIME_ZONE_4, 16);
        countryDictionary.put(TIME_ZONE_5, 17);
        // Giving 5.5 index 18 pushes 6 to index 19, so whole offsets above 5 map to offset plus
        // 13, while offsets of 5 and below map to offset plus 12.
        countryDictionary.put(TIME_ZONE_5_5, 18);
        countryDictionary.put(TIME_ZONE_6, 19);
        countryDictionary.put(TIME_ZONE_7, 20);
        countryDictionary.put(TIME_ZONE_8, 21);
        countryDictionary.put(TIME_ZONE_9, 22);
        countryDictionary.put(TIME_ZONE_10, 23);
        countryDictionary.put(TIME_ZONE_11, 24);
        countryDictionary.put(TIME_ZONE_12, 25);
    }

}

/*
 * A fixed table, filled once when the class loads, maps city names to codes. A lookup trims the
 * name and drops one trailing city suffix before looking for an exact match.
 */
package com.calmeto.smartclient.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * The weather service's code of a city, looked up by the city's name as a plant's address gives it.
 */
public class LocationCode {
    private static final Map<String, String> CITY_CODES = new HashMap<>();

    static {
        CITY_CODES.put("北京", "101010100");
        CITY_CODES.put("上海", "101020100");
        CITY_CODES.put("天津", "101030100");
        CITY_CODES.put("重庆", "101040100");
        CITY_CODES.put("南京", "101190101");
        CITY_CODES.put("武汉", "101200101");
        CITY_CODES.put("杭州", "101210101");
        CITY_CODES.put("成都", "101270101");
        CITY_CODES.put("广州", "101280101");
        CITY_CODES.put("深圳", "101280601");
    }

    /** The code of the city, with or without its "市" suffix, or "" for a city it doesn't know. */
    public static String getCityCode(String city) {
        if (city == null) {
            return "";
        }
        String name = city.trim();
        // Example: " 上海市 " is trimmed, loses its suffix and matches "上海"; a province, a district
        // or a name in another script finds nothing and gives "".
        if (name.endsWith("市")) {
            name = name.substring(0, name.length() - 1);
        }
        String code = CITY_CODES.get(name);
        return code == null ? "" : code;
    }
}

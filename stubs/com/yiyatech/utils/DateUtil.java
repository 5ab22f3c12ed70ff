/*
 * Replacement for the yiyatech utility library (com.yiyatech.utils, not served): dates.
 */
package com.yiyatech.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {
    /** The time now as yyyy-MM-dd HH:mm:ss. */
    public static String getYyyyMmDdHmss() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
    }
}

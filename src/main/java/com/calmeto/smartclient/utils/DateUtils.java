/*
 * Static date helpers based on the device's default time zone and locale. They cover a formatter,
 * the zone's name and offset, the label lists for the charts' axes, and the first and last day of
 * the current month or year computed on a Calendar.
 */
package com.calmeto.smartclient.utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Dates: formatting, the device's time zone, the axis labels of the day, month, year and total
 * charts, and the start and end of this month or year.
 */
public class DateUtils {

    public static String DateFormat(String format, Date date) {
        return new SimpleDateFormat(format, Locale.getDefault()).format(date);
    }

    /** The device's time zone as "GMT+08:00". */
    public static String getCurrentTimeZone() {
        return TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT, Locale.ROOT)
                .replaceFirst("^GMT$", "GMT+00:00");
    }

    public static int getCurrentTimeZoneOffsetMillis() {
        // The offset at the current instant, so it includes daylight saving when that is in
        // effect.
        return TimeZone.getDefault().getOffset(System.currentTimeMillis());
    }

    /** "00.00" to "23.00": the hours as the charts take x values (hour.minutes). */
    public static List<String> getDailyHour() {
        List<String> list = new ArrayList<>();
        for (int h = 0; h < 24; h++) list.add(String.format(Locale.ROOT, "%02d.00", h));
        return list;
    }

    /** The days of this month, "01" on. */
    public static List<String> getDayList() {
        List<String> list = new ArrayList<>();
        // The real length of the current month, e.g. 29 entries in a leap-year February.
        int days = Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int d = 1; d <= days; d++) list.add(String.format(Locale.ROOT, "%02d", d));
        return list;
    }

    /** "01" to "12". */
    public static List<String> getMonthList() {
        List<String> list = new ArrayList<>();
        for (int m = 1; m <= 12; m++) list.add(String.format(Locale.ROOT, "%02d", m));
        return list;
    }

    /** The last five years, this one last. */
    public static List<String> getYearList() {
        List<String> list = new ArrayList<>();
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // For a current year Y this gives Y-4 through Y, five labels.
        for (int y = year - 4; y <= year; y++) list.add(String.valueOf(y));
        return list;
    }

    /** The first and last day (yyyy-MM-dd) of this "month" or this "year". */
    public static String[] getDate(String period) {
        Calendar c = Calendar.getInstance();
        int field = "year".equals(period) ? Calendar.DAY_OF_YEAR : Calendar.DAY_OF_MONTH;
        // Any period other than "year" is treated as month. Setting the day field to 1 and then to
        // its actual maximum stays within the same month or year, so a year yields its 01-01 and
        // 12-31.
        c.set(field, 1);
        String start = DateFormat("yyyy-MM-dd", c.getTime());
        c.set(field, c.getActualMaximum(field));
        return new String[]{start, DateFormat("yyyy-MM-dd", c.getTime())};
    }
}

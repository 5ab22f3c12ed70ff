/*
 * Holds the dat part of a per-period alarm count reply as two lists of points; the private fields
 * have only getters, so they are filled by name from the reply, and a list the reply lacks stays
 * null.
 */
package com.calmeto.smartclient.eneity;

import java.util.List;

/**
 * dat of the alarm count queries by period: counts per day (of a month) or per month (of a year,
 * and per year in total), each a timestamp and a value.
 */
public class ChartDataBean {

    private List<ChartData> perday;
    private List<ChartData> permonth;

    public List<ChartData> getPerday() {
        return perday;
    }

    public List<ChartData> getPermonth() {
        return permonth;
    }

    public static class ChartData {
        private String ts;
        /**
         * Both ts and val stay text as sent, so a chart must parse them itself.
         */
        private String val;

        public String getTs() {
            return ts;
        }

        public String getVal() {
            return val;
        }
    }
}

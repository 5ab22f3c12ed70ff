/*
 * Gson fills the title and segments by field name from the settings JSON, and only getters exist,
 * so absent keys stay null. ProSettingAdapter picks zh_cn or en_us by app language and falls back
 * to base when that text is empty.
 */
package com.calmeto.wificonfig.Link.bean;

import java.util.ArrayList;

/**
 * One entry of a protocol's settings: its title in each language and the register segments it opens.
 */
public class SystemVC {
    private Title title;
    private ArrayList<Segment> segments;

    public Title getTitle() {
        return title;
    }

    public ArrayList<Segment> getSegments() {
        return segments;
    }

    public static class Title {
        private String base;
        private String zh_cn;
        private String en_us;

        public String getBase() {
            return base;
        }

        public String getZh_cn() {
            return zh_cn;
        }

        public String getEn_us() {
            return en_us;
        }
    }
}

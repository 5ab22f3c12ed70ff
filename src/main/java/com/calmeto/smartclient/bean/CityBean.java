/*
 * Models the nested lists in city.json: data holds provinces, each Data holds its cities, and each
 * City holds its county names as plain strings. getPickerViewText returns the same province name
 * as getName.
 */
package com.calmeto.smartclient.bean;

import java.util.List;

/**
 * The provinces in city.json, each with its cities and their counties.
 */
public class CityBean {
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        private String name;
        private List<City> city;

        public String getName() {
            return name;
        }

        public List<City> getCity() {
            return city;
        }

        public String getPickerViewText() {
            return name;
        }
    }

    public static class City {
        private String name;
        private List<String> county;

        public String getName() {
            return name;
        }

        public List<String> getCounty() {
            return county;
        }
    }
}

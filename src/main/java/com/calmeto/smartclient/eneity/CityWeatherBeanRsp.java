/*
 * Maps the weather service's reply down to data.forecast, a list of days each with high, low and
 * type text; anything else in the reply has no field here and is not kept.
 */
package com.calmeto.smartclient.eneity;

import java.util.List;

/**
 * of the city weather service.
 */
public class CityWeatherBeanRsp {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Null when the reply has no forecast array, so check it before indexing.
         */
        private List<ForecastBean> forecast;

        public List<ForecastBean> getForecast() {
            return forecast;
        }

        public void setForecast(List<ForecastBean> forecast) {
            this.forecast = forecast;
        }

        public static class ForecastBean {
            /**
             * high and low stay text as sent; nothing here parses them, so any number must be
             * pulled out by the caller.
             */
            private String high;
            private String low;
            private String type;

            public String getHigh() {
                return high;
            }

            public void setHigh(String high) {
                this.high = high;
            }

            public String getLow() {
                return low;
            }

            public void setLow(String low) {
                this.low = low;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

        }

    }

}

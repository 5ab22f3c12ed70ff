/*
 * One DatBean serves the day, month and year queries alike; despite the class name, nothing here
 * limits it to one day.
 */
package com.calmeto.smartclient.eneity;

/**
 * Reply of queryPlantsProfitStatistic(OneDay/Month/Year): energy (kWh), profit and the CO2 and SO2 saved by
 * all plants in the period.
 */
public class PlantsProfitStatisticOneDayBeanRsp {

    public String desc;
    public DatBean dat;
    public int err;

    public DatBean getDat() {
        return dat;
    }

    public static class DatBean {
        /**
         * All four values are strings as sent, so summing or formatting them means parsing first,
         * and any missing one is null.
         */
        private String energy;
        private String profit;
        private String co2;
        private String so2;

        public String getEnergy() {
            return energy;
        }

        public String getProfit() {
            return profit;
        }

        public String getCo2() {
            return co2;
        }

        public String getSo2() {
            return so2;
        }
    }
}

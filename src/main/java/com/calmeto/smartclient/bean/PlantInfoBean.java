/*
 * Holds one plant's stored record with read-only getters for everything except pid and name, which
 * also have setters. Nested holders carry the address (with country and time zone) and the profit
 * settings (with coal, CO2 and SO2 savings). Values other than pid, status and timezone come as
 * strings and must be parsed before arithmetic. The class is not related to PlantBean by type, and
 * its nested AddressBean and ProfitBean are separate classes with more fields.
 */
package com.calmeto.smartclient.bean;

/**
 * One plant's record as queryPlantInfo gives it: name, status (ConstantPlant.PLANT_STATUS_*), capacity (kW),
 * designer, install time, pictures, address and profit settings.
 */
public class PlantInfoBean {
    private int pid;
    private String name;
    private int status;
    /**
     * Kept as text; parse it before comparing capacities.
     */
    private String nominalPower;
    private String designCompany;
    /**
     * Install time as text, in whatever form it was set.
     */
    private String install;
    private String picSmall;
    private String picBig;
    /**
     * Null until set; check it before reading the time zone or coordinates.
     */
    private AddressBean address;
    private ProfitBean profit;

    public int getPid() {
        return pid;
    }

    /**
     * pid and name are the only fields that can be changed after creation.
     */
    public void setPid(int pid) {
        this.pid = pid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getStatus() {
        return status;
    }

    public String getNominalPower() {
        return nominalPower;
    }

    public String getDesignCompany() {
        return designCompany;
    }

    public String getInstall() {
        return install;
    }

    public String getPicSmall() {
        return picSmall;
    }

    public String getPicBig() {
        return picBig;
    }

    public AddressBean getAddress() {
        return address;
    }

    public ProfitBean getProfit() {
        return profit;
    }

    /** Where the plant is: address parts, coordinates (degrees, as text) and time zone (seconds from UTC). */
    public static class AddressBean {
        private String country;
        private String province;
        private String city;
        private String county;
        private String town;
        private String address;
        private String lat;
        private String lon;
        /**
         * Seconds from UTC as an int; for example, 28800 is eight hours ahead.
         */
        private int timezone;

        public String getCountry() {
            return country;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getCounty() {
            return county;
        }

        public String getTown() {
            return town;
        }

        public String getAddress() {
            return address;
        }

        public String getLat() {
            return lat;
        }

        public String getLon() {
            return lon;
        }

        public int getTimezone() {
            return timezone;
        }
    }

    /** What a kWh earns (unitProfit, in currency) and the coal, CO2 and SO2 it saves. */
    public static class ProfitBean {
        private String unitProfit;
        private String currency;
        /**
         * coal, co2 and so2 are per-kWh savings kept as text, like unitProfit.
         */
        private String coal;
        private String co2;
        private String so2;

        public String getUnitProfit() {
            return unitProfit;
        }

        public String getCurrency() {
            return currency;
        }

        public String getCoal() {
            return coal;
        }

        public String getCo2() {
            return co2;
        }

        public String getSo2() {
            return so2;
        }
    }
}

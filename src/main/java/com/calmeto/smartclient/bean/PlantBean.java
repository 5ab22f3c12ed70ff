/*
 * Holds one plant record with read-only getters, plus two nested holders for its address and its
 * profit settings. Energy, power, hours and coordinates are kept as strings, so callers must parse
 * them before doing arithmetic; pid, uid and status are ints. The plant entries of
 * PlantListBeanRsp extend this class, so any field added here reaches them as well.
 */
package com.calmeto.smartclient.bean;

/**
 * One plant as webQueryPlants lists it: status (ConstantPlant.PLANT_STATUS_*), pictures, today's and total
 * energy (kWh), current output power (kW), full-load hours, address and profit settings.
 */
public class PlantBean {
    private int pid;
    private int uid;
    private String name;
    private int status;
    /**
     * Full-load hours are kept as text, not as a number.
     */
    private String fullHours;
    /**
     * picSmall and picBig hold two sizes of the plant picture as text.
     */
    private String picSmall;
    private String picBig;
    private String energy;
    private String energyTotal;
    private String outputPower;
    /**
     * Null until set, so check it before reading the address parts.
     */
    private AddressBean address;
    private ProfitBean profit;

    public int getPid() {
        return pid;
    }

    public int getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public int getStatus() {
        return status;
    }

    public String getFullHours() {
        return fullHours;
    }

    public String getPicSmall() {
        return picSmall;
    }

    public String getPicBig() {
        return picBig;
    }

    public String getEnergy() {
        return energy;
    }

    public String getEnergyTotal() {
        return energyTotal;
    }

    public String getOutputPower() {
        return outputPower;
    }

    public AddressBean getAddress() {
        return address;
    }

    public ProfitBean getProfit() {
        return profit;
    }

    /** Where the plant is: its address parts and its coordinates (degrees, as text). */
    public static class AddressBean {
        private String province;
        private String city;
        private String county;
        private String town;
        private String address;
        /**
         * Latitude and longitude are text; parse them to numbers before use.
         */
        private String lat;
        private String lon;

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
    }

    /** What a kWh earns (unitProfit) and in which currency. */
    public static class ProfitBean {
        /**
         * Per-kWh earnings as text; multiplying them by energy needs both values parsed first.
         */
        private String unitProfit;
        private String currency;

        public String getUnitProfit() {
            return unitProfit;
        }

        public String getCurrency() {
            return currency;
        }
    }
}

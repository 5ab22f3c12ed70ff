package com.calmeto.smartclient.ble.bean;

import java.util.Map;

/**
 * Every field is public and mutable, with no accessors; int fields read as 0 when absent.
 */
public class LocalMonitoringBean {

    /**
     * productId : 443
     * load : 2348
     * wifiServiceStatus : 1
     * validityPeriod : 2024-10-21 23:08:20
     * gprs4gServiceStatus : 1
     * vcode : BDV808
     * itemTypeId : 12
     * img : 1.jpeg
     * startAddress : 1
     * baudrate : 9600
     * protocols : {"PR9G10":0,"PV521":1,"PR9G03":2}
     * timezone : 28800
     * industryId : 1
     * status : 1
     * sampleWarningFlag : 1
     * transmissionMode : wires
     * currentLoad : 20
     * datFetch : 0
     * dataSavePeriod : 1m
     * devaddrMax : 2
     * pid : 0
     * grantType : 0
     * dataSaveDays : 1m
     * firmwareVersion : ARM(1.06)
     * customerCode : 1000
     * specification : WiFi
     * bizType : 11
     * devaddrMin : 1
     * extra : {"address":null,"country":null,"village":null,"province":null,"town":null,"city":null,"lat":null,"county":null,"lon":null}
     * alias : DM
     * devcode : 0
     * orderRechargeSampleFlag : 0
     * signal : 29
     * typeName : DM
     */

    public int productId;
    public int load;
    public int wifiServiceStatus;
    public String validityPeriod;
    public String grantUser;
    public int gprs4gServiceStatus;
    public String vcode;
    public int itemTypeId;
    public String grantAccount;
    public String img;
    public int startAddress;
    public String baudrate;
    /**
     * Maps a protocol name to an index, for example {"PR9G10":0,"PV521":1,"PR9G03":2}.
     */
    public Map<String, Integer> protocols;
    /**
     * The sample value 28800 equals 8 × 3600, which is eight hours written in seconds.
     */
    public int timezone;
    public int industryId;
    public int status;
    public int sampleWarningFlag;
    public String transmissionMode;
    public String ccid;
    public int currentLoad;
    public String didName;
    public int datFetch;
    public String dataSavePeriod;
    public int devaddrMax;
    public String pid;
    public int did;
    /**
     * The only boxed number in this class, so it alone can be null.
     */
    public Integer grantType;
    public String pn;
    /**
     * Text with a unit, as the sample's "1m" shows, like dataSavePeriod.
     */
    public String dataSaveDays;
    public String firmwareVersion;
    public String customerCode;
    public int uid;
    public String specification;
    public int bizType;
    public int devaddrMin;
    public ExtraBean extra;
    public String alias;
    public int devcode;
    public int orderRechargeSampleFlag;
    public int signal;
    public String typeName;

    /**
     * Inner class that is not static; its comment says it takes no part in parsing.
     */
    public class ProtocolsBean {  //不参与解析

        public String pn;
    }

    /**
     * Also not static, so each instance is tied to an outer LocalMonitoringBean.
     */
    public class ExtraBean {
        /**
         * address : null
         * country : null
         * village : null
         * province : null
         * town : null
         * city : null
         * lat : null
         * county : null
         * lon : null
         */

        public String address;
        public String country;
        public String village;
        public String province;
        public String town;
        public String city;
        public String lat;
        public String county;
        public String lon;
    }
}

/*
 * Holds a collector record with public fields: card and status codes, text dates, ids and a load
 * value, plus an optional nested gprs object with ccid, card and imsi. The class also defines five
 * int constants, 0 through 4, for card flow status.
 */
package com.calmeto.smartclient.bean;

public class GPRSCollectorBean {

    public int cardType;
    public String ccid;
    public int rechargeMark;
    public int status;
    public String edate;
    public String adate;
    public String timezone;
    public int load;
    public String datFetch;
    public String pn;
    public String alias;
    public String uid;
    public String pid;
    /**
     * type and gprsStatus are boxed Integers, so unlike the int fields they can be null and must
     * be checked before unboxing.
     */
    public Integer type;
    public Integer gprsStatus;
    public String gprsType;
    public String collectorPicture;

    public String getGprsType() {
        return gprsType;
    }

    public void setGprsType(String gprsType) {
        this.gprsType = gprsType;
    }

    public GPRSBean gprs;

    /**
     * GPRSBean is a non-static inner class, so creating one directly needs an enclosing
     * GPRSCollectorBean instance.
     */
    public class GPRSBean {
        public String ccid;
        public String card;
        public String imsi;
    }

    /**
     * These codes are not compared with any field inside this class, so callers decide which value
     * they apply to.
     */
    public static final int GPRS_CARD_FLOW_STATUS_NORMAL = 0;
    public static final int GPRS_CARD_FLOW_STATUS_WARNING = 1;
    public static final int GPRS_CARD_FLOW_STATUS_EXPIRED = 2;//流量过期
    public static final int GPRS_CARD_FLOW_STATUS_INVALID = 3;//卡号无效
    public static final int GPRS_CARD_FLOW_STATUS_UNKNOWN = 4;//未知
}

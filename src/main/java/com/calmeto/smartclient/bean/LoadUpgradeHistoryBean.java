/*
 * Public-field record for one history entry: order number, pn, alias, text amount, status,
 * channel, resulting load and two user ids.
 */
package com.calmeto.smartclient.bean;

public class LoadUpgradeHistoryBean {
    public String orderno;
    public String pn;
    public String alias;
    /**
     * amount is held as text, so any sum or comparison needs parsing first.
     */
    public String amount;
    public Integer status;
    public Integer channel;
    /**
     * 充值后的负载量
     */
    public Integer currentLoad;
    public Integer uid;
    public Integer rechargeUid;

    public String gts;
}

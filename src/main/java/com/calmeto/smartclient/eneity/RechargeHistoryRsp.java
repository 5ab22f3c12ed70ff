/*
 * Public fields bind by name from the reply; page and pagesize describe this page, and order is
 * null when absent.
 */
package com.calmeto.smartclient.eneity;

import com.calmeto.smartclient.bean.RechargeOrderBean;

import java.util.List;

/**
 * One page of GPRS recharge orders; total is the overall count, not the size of order.
 */
public class RechargeHistoryRsp {
    public int page;
    public int pagesize;
    public int total;

    public List<RechargeOrderBean> order;
}

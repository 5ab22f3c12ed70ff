/*
 * Public fields with no methods; month and status are boxed Integers, so either may be null when
 * absent.
 */
package com.calmeto.smartclient.bean;

/**
 * One GPRS card recharge order of the history: its number, the datalogger and card, the months
 * bought, the amount paid, its status (an index of recharge_status) and time.
 */
public class RechargeOrderBean {
    public String orderno;
    public String pn;
    public String ccid;
    public Integer month;
    public String amount;
    public Integer status;
    public String gts;
}

/*
 * Response holder that pairs err and desc with a RechargeStatusBean as dat.
 */
package com.calmeto.smartclient.eneity;

import com.calmeto.smartclient.bean.RechargeStatusBean;

public class RechargeStatusRsp {
    public int err;
    public String desc;
    public RechargeStatusBean dat;
}

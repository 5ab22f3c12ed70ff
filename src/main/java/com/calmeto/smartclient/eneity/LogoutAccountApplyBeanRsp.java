/*
 * Response holder that pairs err and desc with a LogoutAccountApplyDataBean as dat.
 */
package com.calmeto.smartclient.eneity;

import com.calmeto.smartclient.bean.LogoutAccountApplyDataBean;

public class LogoutAccountApplyBeanRsp {

    public int err;
    public String desc;
    public LogoutAccountApplyDataBean dat;
}

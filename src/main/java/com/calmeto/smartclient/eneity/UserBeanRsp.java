/*
 * Response holder that pairs err and desc with one UserBean as dat.
 */
package com.calmeto.smartclient.eneity;

import com.calmeto.smartclient.bean.UserBean;

public class UserBeanRsp {

    public int err;
    public String desc;
    public UserBean dat;
}

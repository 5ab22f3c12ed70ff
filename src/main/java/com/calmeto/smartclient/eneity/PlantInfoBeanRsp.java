/*
 * Response holder that pairs err and desc with one PlantInfoBean as dat.
 */
package com.calmeto.smartclient.eneity;

import com.calmeto.smartclient.bean.PlantInfoBean;

public class PlantInfoBeanRsp {

    public int err;
    public String desc;
    public PlantInfoBean dat;
}

/*
 * total counts every matching device, so it can exceed device.size() when more pages exist.
 */
package com.calmeto.smartclient.eneity;

import com.calmeto.smartclient.bean.WebDeviceBean;

import java.util.List;

/**
 * dat of webQueryDeviceInfo: one page of devices and the total count.
 */
public class WebDeviceInfoRsp {
    public int total;
    public List<WebDeviceBean> device;
}

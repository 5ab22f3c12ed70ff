/*
 * Holds the list of control fields a device offers; field stays null if the reply lacks it.
 */
package com.calmeto.smartclient.eneity;

import com.calmeto.smartclient.bean.DeviceCtrlFieldBean;

import java.util.List;

/**
 * The control fields a device offers.
 */
public class DeviceCtrlFieldsRsp {
    public List<DeviceCtrlFieldBean> field;
}

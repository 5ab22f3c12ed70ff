/*
 * page, pagesize and total are ints bound from the reply; total counts all alarms and can exceed
 * warning.size().
 */
package com.calmeto.smartclient.eneity;

import com.calmeto.smartclient.bean.DeviceWarningBean;

import java.util.List;

/**
 * dat of the alarm list queries (webQueryPlantsWarning, queryPlantWarning...): one page of
 * alarms and the total count.
 */
public class PlantsWarningRsp {
    public int page;
    public int pagesize;
    public int total;
    public List<DeviceWarningBean> warning;
}

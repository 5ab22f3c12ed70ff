/*
 * One page of LoadUpgradeHistoryBean entries held in order, with the page number, the page size
 * and a total count.
 */
package com.calmeto.smartclient.eneity;

import com.calmeto.smartclient.bean.LoadUpgradeHistoryBean;

import java.util.List;

public class LoadUpgradeHistoryRsp {
    public int page;
    public int pagesize;
    public int total;

    public List<LoadUpgradeHistoryBean> order;
}

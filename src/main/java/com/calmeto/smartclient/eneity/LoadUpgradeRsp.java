/*
 * One page of LoadUpgradeBean entries held in collector, with the page number, the page size and a
 * total count.
 */
package com.calmeto.smartclient.eneity;

import com.calmeto.smartclient.bean.LoadUpgradeBean;

import java.util.List;

public class LoadUpgradeRsp {
    public int page;
    public int pagesize;
    public int total;

    public List<LoadUpgradeBean> collector;
}

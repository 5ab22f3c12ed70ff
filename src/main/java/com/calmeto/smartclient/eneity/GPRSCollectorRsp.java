/*
 * Public fields bind by name from the reply; to tell whether more pages remain, compare the items
 * fetched so far with total.
 */
package com.calmeto.smartclient.eneity;

import com.calmeto.smartclient.bean.GPRSCollectorBean;

import java.util.List;

/**
 * One page of GPRS dataloggers; total is the overall count, not the size of collector.
 */
public class GPRSCollectorRsp {
    public int total;
    public List<GPRSCollectorBean> collector;
}

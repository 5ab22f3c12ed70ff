/*
 * Holds the reply of queryCollectorInfo: err and desc give the outcome, and dat.collector is a
 * list of CollectorBean records even though one datalogger is asked for.
 */
package com.calmeto.smartclient.eneity;

import com.calmeto.smartclient.bean.CollectorBean;
import java.util.List;

/**
 * Reply of queryCollectorInfo: the datalogger's record.
 */
public class CollectorInfoRsp {

    public int err;
    public String desc;

    private DatBean dat;

    public DatBean getDat() {
        return dat;
    }

    public void setDat(DatBean dat) {
        this.dat = dat;
    }

    public static class DatBean {
        /**
         * A caller needing the one record takes an element from this list, so it must handle a
         * null or empty list.
         */
        private List<CollectorBean> collector;

        public List<CollectorBean> getCollector() {
            return collector;
        }

        public void setCollector(List<CollectorBean> collector) {
            this.collector = collector;
        }

    }

    public int getErr() {
        return err;
    }
}

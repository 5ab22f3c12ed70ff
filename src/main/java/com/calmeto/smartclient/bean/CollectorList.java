/*
 * Holds one page of dataloggers from either of two queries, which name their fields differently.
 * DatBean carries both sets: total, page and collector for one reply, totalCount, pageNo and item
 * for the other. A reply fills only its own set and the other stays at 0 or null, so callers must
 * read the set that matches the query they sent.
 */
package com.calmeto.smartclient.bean;

import java.util.List;

/**
 * Reply of webQueryCollectors (vender: total, page, collector) and adminQueryCollectors (manager:
 * totalCount, pageNo, item): one page of dataloggers.
 */
public class CollectorList {

    private int err;
    private String desc;
    private DatBean dat;

    public int getErr() {
        return err;
    }

    public String getDesc() {
        return desc;
    }

    public DatBean getDat() {
        return dat;
    }

    public static class DatBean {
        private int total;
        private int page;
        private List<CollectorListBean> collector;
        private int totalCount;
        private int pageNo;
        /**
         * Same row type as collector, so one list can show rows from either reply without
         * conversion.
         */
        private List<CollectorListBean> item;

        public int getTotal() {
            return total;
        }

        public int getPage() {
            return page;
        }

        public List<CollectorListBean> getCollector() {
            return collector;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public int getPageNo() {
            return pageNo;
        }

        public List<CollectorListBean> getItem() {
            return item;
        }
    }

    /** One datalogger: its pn, alias, status, load (devices on it), plant and owner or distributor. */
    public static class CollectorListBean {
        private String pn;
        private String alias;
        private int status;
        private int load;
        private String plant;
        private String usr;
        private String dist;
        private int uid;

        public String getPn() {
            return pn;
        }

        public String getAlias() {
            return alias;
        }

        public int getStatus() {
            return status;
        }

        public int getLoad() {
            return load;
        }

        public String getPlant() {
            return plant;
        }

        public String getUsr() {
            return usr;
        }

        public String getDist() {
            return dist;
        }

        public int getUid() {
            return uid;
        }
    }
}

/*
 * Holds one page of a plant's dataloggers: err and desc give the outcome, dat.total counts all of
 * them, and dat.collector holds this page's entries. Each entry has a pn, an alias, a status int
 * and a collectorPicture string. This nested CollectorBean is not the bean.CollectorBean that
 * CollectorInfoRsp uses; the two share only a name, so imports must pick the right one.
 */
package com.calmeto.smartclient.eneity;

import java.util.List;

/**
 * Reply of a plant's dataloggers, a page of them and how many there are.
 */
public class PlantDeviceCollectorListRsp {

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
         * Counts every datalogger of the plant, not just this page; compare it with the entries
         * gathered so far to tell whether another page exists.
         */
        private int total;
        private List<CollectorBean> collector;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<CollectorBean> getCollector() {
            return collector;
        }

        public void setCollector(List<CollectorBean> collector) {
            this.collector = collector;
        }

        public static class CollectorBean {
            private String pn;
            private String alias;
            private int status;
            /**
             * Held as text as sent; nothing here turns it into an image.
             */
            private String collectorPicture;

            public String getPn() {
                return pn;
            }

            public void setPn(String pn) {
                this.pn = pn;
            }

            public String getAlias() {
                return alias;
            }

            public void setAlias(String alias) {
                this.alias = alias;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getCollectorPicture() {
                return collectorPicture;
            }

            public void setCollectorPicture(String collectorPicture) {
                this.collectorPicture = collectorPicture;
            }

        }

    }

    public int getErr() {
        return err;
    }
}

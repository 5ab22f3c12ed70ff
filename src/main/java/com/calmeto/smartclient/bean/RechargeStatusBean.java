/*
 * Holds a total count and a list of recharge items. Each item carries a maxLoad, a collectorSize
 * and a list of pn strings through getters and setters.
 */
package com.calmeto.smartclient.bean;

import java.util.List;

public class RechargeStatusBean {
    /**
     * total is set separately from item, so it need not equal the list's size, and item is null
     * until assigned.
     */
    public int total;
    public List<RechargeStatusItemBean> item;

    public static class RechargeStatusItemBean {
        // 充值后的负载量
        private int maxLoad;

        // 充值的采集器端口数量
        private int collectorSize;
        /**
         * The setter stores the given list reference as is, so later changes to that list show
         * through getPns.
         */
        private List<String> pns;

        public int getMaxLoad() {
            return maxLoad;
        }

        public void setMaxLoad(int maxLoad) {
            this.maxLoad = maxLoad;
        }

        public int getCollectorSize() {
            return collectorSize;
        }

        public void setCollectorSize(int collectorSize) {
            this.collectorSize = collectorSize;
        }

        public List<String> getPns() {
            return pns;
        }

        public void setPns(List<String> pns) {
            this.pns = pns;
        }
    }
}

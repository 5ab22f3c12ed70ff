/*
 * count is an int, so a reply without it reads 0, which looks the same as no matching alarms.
 */
package com.calmeto.smartclient.eneity;

/**
 * Reply of queryPlantsWarningCount: how many alarms match.
 */
public class PlantsWarningCountRsp {

    public String desc;
    public DatBean dat;
    public int err;

    public DatBean getDat() {
        return dat;
    }

    public static class DatBean {
        private int count;

        public int getCount() {
            return count;
        }
    }
}

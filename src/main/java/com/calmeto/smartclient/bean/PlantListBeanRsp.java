/*
 * Wraps err, desc and dat; dat holds the total count and one page of PlantBean entries.
 */
package com.calmeto.smartclient.bean;

import java.util.List;

/**
 * Reply of webQueryPlants as the map tabs read it: the total and one page of plants.
 */
public class PlantListBeanRsp {

    public String desc;
    /**
     * Null until set; callers must check it before calling getTotal or getPlant.
     */
    public DatBean dat;
    public int err;

    public DatBean getDat() {
        return dat;
    }

    public static class DatBean {
        private int total;
        /**
         * Holds one page of entries only, so total can exceed the size of this list.
         */
        private List<PlantBean> plant;

        public int getTotal() {
            return total;
        }

        public List<PlantBean> getPlant() {
            return plant;
        }

        /** The same plant record as the list's. */
        public static class PlantBean extends com.calmeto.smartclient.bean.PlantBean {
        }
    }
}

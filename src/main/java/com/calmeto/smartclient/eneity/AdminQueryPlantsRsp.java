/*
 * Holds the reply to an administrator's plant listing: err and desc carry the outcome, and
 * dat.plant lists each plant's name with the account (usr) that owns it.
 */
package com.calmeto.smartclient.eneity;

import java.util.List;

/**
 * An administrator's plant query: each plant with the account that owns it.
 */
public class AdminQueryPlantsRsp {

    public int err;
    public String desc;
    public DatBean dat;

    public static class DatBean {
        public List<PlantBean> plant;

        public static class PlantBean {
            private String name;
            private String usr;

            public String getName() {
                return name;
            }

            public String getUsr() {
                return usr;
            }
        }
    }
}

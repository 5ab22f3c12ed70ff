/*
 * Holds a paged reply: an error code, a description, then the total, page number and page size,
 * and one entry per plant with its ids, names and status.
 */
package com.calmeto.smartclient.bean;

import java.util.List;

public class AllPlantInfoBean {

    /**
     * These boxed Integer fields stay null when unset instead of defaulting to zero.
     */
    public Integer err;
    public String desc;
    public InfoBean dat;

    public static class InfoBean {

        public Integer total;
        public Integer page;
        public Integer pagesize;
        public List<datInfo> info;

        public static class datInfo {

            public Integer pid;
            public Integer uid;
            public String pname;
            public String usr;
            public Integer status;
        }
    }

}

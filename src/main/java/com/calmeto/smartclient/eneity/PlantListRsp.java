/*
 * Response holder whose DatBean is one page of PlantBean entries, with the page number, the page
 * size and a total count.
 */
package com.calmeto.smartclient.eneity;

import com.calmeto.smartclient.bean.PlantBean;

import java.util.List;

public class PlantListRsp {

    public String desc;
    public DatBean dat;
    public int err;

    public static class DatBean {
        public int page;
        public int pagesize;
        public int total;
        public List<PlantBean> plant;

    }
}

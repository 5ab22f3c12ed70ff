/*
 * Reply holder with err and desc, and in dat the total element count and this page's documents.
 */
package com.calmeto.smartclient.feedBack.bean;

import java.util.List;

/**
 * Reply of document/listpage: one page of online documents.
 */
public class DocOnlineListBean {
    public int err;
    public String desc;
    public DatBean dat;

    public static class DatBean {
        public int totalElements;
        public List<DocBean> list;
    }
}

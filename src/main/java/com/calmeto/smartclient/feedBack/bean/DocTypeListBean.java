/*
 * Reply holder with err and desc, and in dat the total count and this page's types as
 * QuestionTypeBean groups.
 */
package com.calmeto.smartclient.feedBack.bean;

import java.util.List;

/**
 * Reply of documentType/listpage: one page of document types.
 */
public class DocTypeListBean {
    public int err;
    public String desc;
    public DatBean dat;

    public static class DatBean {
        public int totalElements;
        public List<QuestionTypeBean> list;
    }
}

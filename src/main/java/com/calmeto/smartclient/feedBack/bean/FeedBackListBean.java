/*
 * Reply holder with err and desc, and in dat the total count of the user's questions and this page
 * of FeedBackBean entries.
 */
package com.calmeto.smartclient.feedBack.bean;

import java.util.List;

/**
 * Reply of question/listPageByUsr: one page of the user's questions.
 */
public class FeedBackListBean {
    public int err;
    public String desc;
    public DatBean dat;

    public static class DatBean {
        public int totalElements;
        public List<FeedBackBean> list;
    }
}

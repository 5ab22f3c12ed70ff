/*
 * Reply holder with err and desc, and in dat one question together with its replies in the order
 * the server lists them.
 */
package com.calmeto.smartclient.feedBack.bean;

import java.util.List;

/**
 * Reply of question/detail: the question and its replies.
 */
public class SingleHistoryBean {
    public int err;
    public String desc;
    public DatBean dat;

    public static class DatBean {
        public FeedBackBean question;
        public List<ReplyListBean> replyList;
    }
}

/*
 * Plain question data. picUrl1 to picUrl3 and vedioUrl match the parameter names FeedbackActivity
 * sends the report with.
 */
package com.calmeto.smartclient.feedBack.bean;

/**
 * One feedback question as the history list and its detail show it.
 */
public class FeedBackBean {
    public int id;
    public int questionType;
    public String simpleDesc;
    public String content;
    public String createTime;
    /** 0 while no one has replied yet. */
    public int reply;
    public String picUrl1;
    public String picUrl2;
    public String picUrl3;
    public String vedioUrl;
}

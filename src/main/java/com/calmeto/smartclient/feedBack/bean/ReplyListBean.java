/*
 * Plain data of one reply: who wrote it (usr), its text and when it was created.
 */
package com.calmeto.smartclient.feedBack.bean;

/**
 * One reply to a question: replyType 0 from customer service, 1 from the user.
 */
public class ReplyListBean {
    public int replyType;
    public String usr;
    public String content;
    public String createTime;
}

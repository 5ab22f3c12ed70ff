/*
 * Reply holder. FeedbackActivity uses dat only when err is 0, and then reads usr, mobile and email
 * from it.
 */
package com.calmeto.smartclient.feedBack.bean;

/**
 * Reply of queryAccountInfo as the feedback screens read it.
 */
public class UserBean {
    public int err;
    public String desc;
    public DatBean dat;

    public static class DatBean {
        public String usr;
        public String email;
        public String mobile;
    }
}

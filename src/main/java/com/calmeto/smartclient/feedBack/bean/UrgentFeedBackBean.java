/*
 * Reply holder with err and desc, and in dat three strings: a contact id, a QR code image url and
 * a phone number.
 */
package com.calmeto.smartclient.feedBack.bean;

/**
 * Reply of consultParam/getParam: the service's WeChat id, its QR code and its hotline.
 */
public class UrgentFeedBackBean {
    public int err;
    public String desc;
    public DatBean dat;

    public static class DatBean {
        public String wechat;
        public String qrCodeUrl;
        public String phoneNum;
    }
}

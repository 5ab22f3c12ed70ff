package com.calmeto.smartclient.eneity;

/**
 * Response whose payload ties a device by SN and PN to a pid and uid, with an integer clarity
 * value.
 */
public class queryClarityRsp {

    public int err;
    public String desc;
    public DatClarityBean dat;


    public static class DatClarityBean {

        public String deviceSn;
        public String devicePn;
        public int pid;
        public int uid;
        public int clarity;


    }
}

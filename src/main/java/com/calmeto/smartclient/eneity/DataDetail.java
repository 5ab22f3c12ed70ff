/*
 * Wraps only the nested DataDetailBean, a mutable pair of key and val text; DataDetail itself
 * holds no fields and serves only as the enclosing name.
 */
package com.calmeto.smartclient.eneity;

/**
 * datalogger's data: time and value points.
 */
public class DataDetail {
    public static class DataDetailBean {
        private String key;
        private String val;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getVal() {
            return val;
        }

        public void setVal(String val) {
            this.val = val;
        }

    }

}

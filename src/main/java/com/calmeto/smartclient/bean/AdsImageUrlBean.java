/*
 * Wraps a reply made of an error code, a description and a bean of four URL strings. Each value is
 * reached through a plain getter and setter pair with no checks.
 */
package com.calmeto.smartclient.bean;

public class AdsImageUrlBean {
    private int err;
    private String desc;
    private UrlBean dat;

    public int getErr() {
        return err;
    }

    public void setErr(int err) {
        this.err = err;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public UrlBean getDat() {
        return dat;
    }

    public void setDat(UrlBean dat) {
        this.dat = dat;
    }

    /**
     * Groups four URL strings. Each getter returns its field exactly as set, with no default, so
     * any URL that was never set reads as null.
     */
    public static class UrlBean {
        private String loginOrHomeUrl;
        private String detailsUrl;
        private String ownerUrl;

        public String getLoginOrHomeUrl() {
            return loginOrHomeUrl;
        }

        public void setLoginOrHomeUrl(String loginOrHomeUrl) {
            this.loginOrHomeUrl = loginOrHomeUrl;
        }

        public String getDetailsUrl() {
            return detailsUrl;
        }

        public void setDetailsUrl(String detailsUrl) {
            this.detailsUrl = detailsUrl;
        }

        public String getOwnerUrl() {
            return ownerUrl;
        }

        public void setOwnerUrl(String ownerUrl) {
            this.ownerUrl = ownerUrl;
        }

        public String getManufacturerUrl() {
            return manufacturerUrl;
        }

        public void setManufacturerUrl(String manufacturerUrl) {
            this.manufacturerUrl = manufacturerUrl;
        }

        /**
         * This field is declared after its accessors. Its place in the source has no effect on how
         * the getter and setter above read or write it.
         */
        private String manufacturerUrl;
    }
}

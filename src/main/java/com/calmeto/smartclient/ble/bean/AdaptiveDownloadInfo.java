/*
 * Holds one protocol-file reply as six strings with plain getters and setters, any of which may be
 * null. Nothing here decodes data or checks md5: data stays as the Base64 text received, so
 * whoever uses it must decode it and, if needed, compare the result against md5 itself.
 */
package com.calmeto.smartclient.ble.bean;

/** A device's protocol file as the server sends it: brand, type, name, product name, MD5 and the file, Base64-coded. */
public class AdaptiveDownloadInfo {
    private String devbrand;
    private String devtype;
    private String name;
    private String prName;
    private String md5;
    /**
     * Base64 text, not the file's bytes.
     */
    private String data;

    public String getDevbrand() {
        return devbrand;
    }

    public void setDevbrand(String devbrand) {
        this.devbrand = devbrand;
    }

    public String getDevtype() {
        return devtype;
    }

    public void setDevtype(String devtype) {
        this.devtype = devtype;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrName() {
        return prName;
    }

    public void setPrName(String prName) {
        this.prName = prName;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}

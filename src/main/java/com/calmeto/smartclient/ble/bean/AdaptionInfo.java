/*
 * Carries a device's protocol description. It holds a numeric code, an address and a maximum
 * address as boxed Integers, plus strings for baud, type, prName, devtype, devbrand, devtemp and
 * version. It also holds an adaption flag with its URL. Each accessible field has a plain getter
 * and setter with no checks. Because the types are boxed, any field never set reads as null rather
 * than 0 or false.
 */
package com.calmeto.smartclient.ble.bean;

//"adaption":false,"adaptionUrl":...
//""devcode":"4416","baud":"19200","type":"97","prName":"PR9G10","devtype":0,"devbrand":"99","devtemp":"PR9G10","version":"V1.01"

public class AdaptionInfo {
    /**
     * Integer rather than int, so a missing code stays null, and unboxing it into an int throws
     * NullPointerException.
     */
    private Integer devcode;  //protocol
    private Integer devaddr;  //address
    private Integer devaddrMax;

    /**
     * Baud is kept as text, for example "19200" in the sample above.
     */
    private String baud;
    private String type;
    private String prName;
    private String devtype;
    private String devbrand;
    private String devtemp;
    private String version;
    /**
     * Boolean wrapper, so besides true and false it can be null, which an if test on getAdaption()
     * would unbox and fail on.
     */
    private Boolean adaption;
    private String adaptionUrl;
    private String devcodeHex;//Hex形式




    public Integer getDevcode() {
        return devcode;
    }

    public void setDevcode(Integer devcode) {
        this.devcode = devcode;
    }

    public Integer getDevaddr() {
        return devaddr;
    }

    public void setDevaddr(Integer devaddr) {
        this.devaddr = devaddr;
    }

    public Integer getDevaddrMax() {
        return devaddrMax;
    }

    public void setDevaddrMax(Integer devaddrMax) {
        this.devaddrMax = devaddrMax;
    }

    public String getBaud() {
        return baud;
    }

    public void setBaud(String baud) {
        this.baud = baud;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPrName() {
        return prName;
    }

    public void setPrName(String prName) {
        this.prName = prName;
    }

    public String getDevtype() {
        return devtype;
    }

    public void setDevtype(String devtype) {
        this.devtype = devtype;
    }

    public String getDevbrand() {
        return devbrand;
    }

    public void setDevbrand(String devbrand) {
        this.devbrand = devbrand;
    }

    public String getDevtemp() {
        return devtemp;
    }

    public void setDevtemp(String devtemp) {
        this.devtemp = devtemp;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public Boolean getAdaption() {
        return adaption;
    }

    public void setAdaption(Boolean adaption) {
        this.adaption = adaption;
    }

    public String getAdaptionUrl() {
        return adaptionUrl;
    }

    public void setAdaptionUrl(String adaptionUrl) {
        this.adaptionUrl = adaptionUrl;
    }
}

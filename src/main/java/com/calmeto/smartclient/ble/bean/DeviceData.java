/*
 * Holds one device's identity and link data. It has the protocol code as an int and as a hex
 * string, the address with its minimum and maximum, signal, pn, baud, type code and typeName, and
 * firmware version. It also holds prName, devtype, devbrand, devtemp and version strings. Each
 * field has a plain getter and setter with no checks or derived values.
 */
package com.calmeto.smartclient.ble.bean;

//"devcodeHex":"4461","baud":"19200","type":"97","prName":"PR9G10","devtype":0,"devbrand":"99","devtemp":"PR9G10","version":"V1.01"

public class DeviceData {
    /**
     * Primitive ints default to 0, so an unset code, address or signal cannot be told apart from a
     * real zero. AdaptionInfo keeps the same code and address as nullable Integers.
     */
    private int devcode;  //protocol
    private int devaddr;  //address
    private int devaddrMax;

    /**
     * No setter checks devaddr against devaddrMin or devaddrMax, so any combination can be stored.
     */
    private int devaddrMin;
    private int signal;

    private String pn;
    /**
     * devcode and devcodeHex are set independently, so setting one does not update the other.
     */
    private String devcodeHex;

    /**
     * Baud is text, such as "19200" in the sample above.
     */
    private String baud;
    private String type;
    private String typeName;
    private String firmwareVersion;

    private String prName;
    private String devtype;
    private String devbrand;
    private String devtemp;
    private String version;


    public int getDevcode() {
        return devcode;
    }

    public void setDevcode(int devcode) {
        this.devcode = devcode;
    }

    public int getDevaddr() {
        return devaddr;
    }

    public void setDevaddr(int devaddr) {
        this.devaddr = devaddr;
    }

    public int getDevaddrMax() {
        return devaddrMax;
    }

    public void setDevaddrMax(int devaddrMax) {
        this.devaddrMax = devaddrMax;
    }

    public int getDevaddrMin() {
        return devaddrMin;
    }

    public void setDevaddrMin(int devaddrMin) {
        this.devaddrMin = devaddrMin;
    }

    public int getSignal() {
        return signal;
    }

    public void setSignal(int signal) {
        this.signal = signal;
    }



    public String getPn() {
        return pn;
    }

    public void setPn(String pn) {
        this.pn = pn;
    }

    public String getDevcodeHex() {
        return devcodeHex;
    }

    public void setDevcodeHex(String devcodeHex) {
        this.devcodeHex = devcodeHex;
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

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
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

}

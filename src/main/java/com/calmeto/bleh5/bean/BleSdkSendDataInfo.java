package com.calmeto.bleh5.bean;

import com.clj.fastble.data.BleDevice;

/**
 * One command for the datalogger: its text (or raw bytes), the device, whether a reply is read back and
 * how the reply is matched (type 1 attribute query, 2 parameter write, 3 parameter read), and how long to
 * wait for it.
 */
public class BleSdkSendDataInfo {
    private String str;
    private byte[] bytes;
    private BleDevice bleDevice;
    private boolean read;
    private boolean getStatus;
    private int type;
    private long timeout = 5000;

    public String getStr() {
        return str;
    }

    public void setStr(String str) {
        this.str = str;
    }

    public byte[] getBytes() {
        return bytes;
    }

    public void setBytes(byte[] bytes) {
        this.bytes = bytes;
    }

    public BleDevice getBleDevice() {
        return bleDevice;
    }

    public void setBleDevice(BleDevice bleDevice) {
        this.bleDevice = bleDevice;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public boolean isGetStatus() {
        return getStatus;
    }

    public void setGetStatus(boolean getStatus) {
        this.getStatus = getStatus;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getTimeout() {
        return timeout;
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }
}

/*
 * Holds three strings, version, versionMd5 and versionPath, each read and written through a plain
 * getter and setter with no validation or derived values.
 */
package com.calmeto.smartclient.ble.bean;

public class JSVersionInfo {
    private  String version;
    private  String versionMd5;
    private String versionPath;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getVersionMd5() {
        return versionMd5;
    }

    public void setVersionMd5(String versionMd5) {
        this.versionMd5 = versionMd5;
    }

    public String getVersionPath() {
        return versionPath;
    }

    public void setVersionPath(String versionPath) {
        this.versionPath = versionPath;
    }
}

/*
 * Plain holder: version and data are kept as received; data is Base64 text that the caller must
 * decode to get the zip bytes.
 */
package com.calmeto.smartclient.ble.bean;

/** The local page's package as the server sends it: its version and the zip, Base64-coded. */
public class VersionDownloadInfo {
    private String version;
    private String data;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}

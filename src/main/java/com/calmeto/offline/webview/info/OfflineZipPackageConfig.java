/*
 * Gson fills bis and ver from config.json by field name, and OfflinePackageUtil compares ver as
 * plain text to decide whether to install a shipped package again.
 */
package com.calmeto.offline.webview.info;

/** The config.json of an offline web package: which business it serves and its version. */
public class OfflineZipPackageConfig {
    private String bis;
    private String ver;

    public String getBis() {
        return bis;
    }

    public void setBis(String bis) {
        this.bis = bis;
    }

    public String getVer() {
        return ver;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }
}

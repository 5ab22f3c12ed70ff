/*
 * Reports read data for a devSN, or a timeout for it.
 */
package com.calmeto.bleh5.listener;

public interface BleSdkReadCommandCallback {
    void onDataSuc(String devSN, String data);
    void onDataTimeout(String devSN);
}

/*
 * Reports a network result as a code, message and devSN value.
 */
package com.calmeto.bleh5.listener;

public interface BleSdkNetResultCallback {
    void onNetResult(int code, String msg, String devSN);
}

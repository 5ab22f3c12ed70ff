/*
 * Reports the outcome of a write for a devSN: success with a state flag, or failure with its
 * exception.
 */
package com.calmeto.bleh5.listener;

import com.clj.fastble.exception.BleException;

public interface BleSdkWriteCommandCallback {
    void onWriteSuc(String devSN, boolean state);
    void onWriteFail(String devSN, BleException e);
}

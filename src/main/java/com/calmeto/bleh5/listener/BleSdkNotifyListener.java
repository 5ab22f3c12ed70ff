/*
 * Callbacks for notify subscription success, failure and incoming characteristic bytes.
 */
package com.calmeto.bleh5.listener;

public interface BleSdkNotifyListener {
    void notifySuccess();

    void notifyFailure();

    void onCharacteristicChanged(byte[] data);
}

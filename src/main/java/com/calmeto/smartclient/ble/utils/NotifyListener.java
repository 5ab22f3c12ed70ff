/*
 * Callbacks for enabling characteristic notifications and receiving the changed data.
 */
package com.calmeto.smartclient.ble.utils;

public interface NotifyListener {
    void  notifySuccess();
    void  onCharacteristicChanged(byte[] data);
    void  notifyFailure();
}

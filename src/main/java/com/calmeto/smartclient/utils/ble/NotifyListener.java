/*
 * Callbacks for notification subscription success or failure, plus a per-packet data method.
 */
package com.calmeto.smartclient.utils.ble;

public interface NotifyListener {
    /**
     * 成功
     */
    void notifySuccess();

    /**
     * 失败
     */
    void notifyFailure();

    void onCharacteristicChanged(byte[] data);
}

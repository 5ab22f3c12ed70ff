/*
 * Callbacks that report a write's progress as packets and the written bytes.
 */
package com.calmeto.smartclient.ble.utils;

public interface WriteListener {
    void  writeSuccess(int current, int total, byte[] justWrite);
    void  writeFailure();
}

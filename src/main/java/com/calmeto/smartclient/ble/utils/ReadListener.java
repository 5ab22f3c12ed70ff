/*
 * Callbacks that report a characteristic read's bytes or its failure.
 */
package com.calmeto.smartclient.ble.utils;

public interface ReadListener {
    void  readSuccess(byte[] data);
    void  readFailure();
}

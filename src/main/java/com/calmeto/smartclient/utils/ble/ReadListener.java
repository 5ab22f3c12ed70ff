/*
 * Callbacks for readDirective: the bytes read, or a bare failure.
 */
package com.calmeto.smartclient.utils.ble;

public interface ReadListener {

    /**
     * 成功
     */
    void readSuccess(byte[] data);

    /**
     * 失败
     */
    void readFailure();
}

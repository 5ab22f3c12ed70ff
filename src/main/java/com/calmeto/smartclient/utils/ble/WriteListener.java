/*
 * Callbacks for sendDirective: packet progress and bytes written, or failure.
 */
package com.calmeto.smartclient.utils.ble;

public interface WriteListener {

    /**
     * 成功
     */
    void writeSuccess(int current, int total, byte[] justWrite);

    /**
     * 失败
     */
    void writeFailure();
}
